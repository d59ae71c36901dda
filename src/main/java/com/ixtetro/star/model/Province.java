/*
 * Describes a province stored in tb_province, with its list of cities, and each City points back
 * to it through province_id. As in City, id is marked NoAutoIncrement, so the caller assigns it
 * instead of having it generated on insert.
 */
package com.ixtetro.star.model;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.util.List;

@Table(name = "tb_province")
public class Province implements IJsonable {

	@NoAutoIncrement
	int id;

	int province_id;

	String province_name;

	List<City> cities;

	public List<City> getCities() {
		return cities;
	}

	public int getId() {
		return id;
	}

	public int getProvince_id() {
		return province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

}

/*
 * Describes a city stored in tb_city, linked to its province through province_id, and carrying a
 * list of providers; each Province holds a list of these cities. The id is marked NoAutoIncrement,
 * so the caller sets it before saving instead of letting the database generate it.
 */
package com.ixtetro.star.model;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.util.List;

@Table(name = "tb_city")
public class City implements IJsonable {

	@NoAutoIncrement
	int id;

	int province_id;

	int city_id;

	String city_name;

	/**
	 * This field has no table or JSON annotation and is filled only through setProviders.
	 */
	List<Provider> providers;

	public int getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public int getId() {
		return id;
	}

	public List<Provider> getProviders() {
		return providers;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProviders(List<Provider> providers) {
		this.providers = providers;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

}

/*
 * Holds one city record for fastjson. It points up to a Province through provinceID and down to
 * its Area entries through areas, the nested JSON array under that key.
 */
package com.ixtetro.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class City implements IJsonable {
	
	@JSONField(name = "cityID")
	int cityID;
	
	@JSONField(name = "city")
	String city;
	
	@JSONField(name = "provinceID")
	int provinceID;
	
	@JSONField(name = "areas")
	List<Area> areas;
	
	/**
	 * Returns the stored list itself, so changes made to it show in this City; the list is null
	 * when the parsed JSON had no areas key.
	 */
	public List<Area> getAreas() {
		return areas;
	}
	public String getCity() {
		return city;
	}
	public int getCityID() {
		return cityID;
	}
	public int getProvinceID() {
		return provinceID;
	}
	
	public void setAreas(List<Area> areas) {
		this.areas = areas;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setProvinceID(int provinceID) {
		this.provinceID = provinceID;
	}
	
}

/*
 * Holds one area entry that fastjson maps by its @JSONField keys; cityID holds the ID of the city
 * it belongs to, and City keeps a list of these entries.
 */
package com.ixtetro.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class Area implements IJsonable {

	@JSONField(name = "areaID")
	int areaID;
	
	@JSONField(name = "area")
	String area;
	
	@JSONField(name = "cityID")
	int cityID;
	
	
	public String getArea() {
		return area;
	}
	
	public int getAreaID() {
		return areaID;
	}
	
	public int getCityID() {
		return cityID;
	}
	

	public void setArea(String area) {
		this.area = area;
	}
	
	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}
	public void setCityID(int cityID) {
		this.cityID = cityID;
	}
	
}

/*
 * Bundles search filters for fastjson serialization: language, appliance type, brand id and a list
 * of key marks. copy derives a new condition from the current one.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class SearchCondition implements IJsonable {

	public static final int MAX_RESULT_COUNT = 5;

	@JSONField(name = "langue")
	int langue;

	@JSONField(name = "appliance_type")
	int appliance_type;

	@JSONField(name = "brand_id")
	long brand_id;

	@JSONField(name = "marks")
	List<KeyMarkInfo> marks;

	/**
	 * The three scalar fields are copied by value. The marks list is passed by reference, so the
	 * copy and the original share one list, and a mark added through either shows in both.
	 */
	public SearchCondition copy() {
		SearchCondition con = new SearchCondition();
		con.setLangue(langue);
		con.setBrand_id(brand_id);
		con.setAppliance_type(appliance_type);
		con.setMarks(marks);
		return con;
	}

	public int getAppliance_type() {
		return appliance_type;
	}

	public long getBrand_id() {
		return brand_id;
	}

	public int getLangue() {
		return langue;
	}

	public List<KeyMarkInfo> getMarks() {
		return marks;
	}

	public void setAppliance_type(int appliance_type) {
		this.appliance_type = appliance_type;
	}

	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}

	public void setLangue(int langue) {
		this.langue = langue;
	}

	public void setMarks(List<KeyMarkInfo> marks) {
		this.marks = marks;
	}

}

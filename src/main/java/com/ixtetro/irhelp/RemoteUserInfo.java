/*
 * Stores a user's appliance type, brand, model, picture, push token, umoney value and id, each
 * bound to the JSON key of the same name through a fastjson annotation. It has no logic beyond
 * getters and setters.
 */
package com.ixtetro.irhelp;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class RemoteUserInfo implements IJsonable{

	/**
	 * Same key and int type as appliance_type in IrHelpInfo.
	 */
	@JSONField(name = "appliance_type")
	private int appliance_type;
	
	@JSONField(name = "brand_id")
	private long brand_id;
	
	@JSONField(name = "model")
	private String model;
	
	@JSONField(name = "picture")
	private String picture;
	
	/**
	 * Stored as received; nothing here checks it for null or empty.
	 */
	@JSONField(name = "push_token")
	private String push_token;
	
	/**
	 * A single stored double, unlike IrHelpInfo, where umoney is summed from the reward list.
	 */
	@JSONField(name = "umoney")
	private double umoney;
	
	@JSONField(name = "user_id")
	private long user_id;
	
	
	public int getAppliance_type() {
		return appliance_type;
	}
	public long getBrand_id() {
		return brand_id;
	}
	public String getModel() {
		return model;
	}
	public String getPicture() {
		return picture;
	}
	public String getPush_token() {
		return push_token;
	}
	public double getUmoney() {
		return umoney;
	}
	public long getUser_id() {
		return user_id;
	}
	public void setAppliance_type(int appliance_type) {
		this.appliance_type = appliance_type;
	}
	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}
	public void setUmoney(double umoney) {
		this.umoney = umoney;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
}

/*
 * Holds one help request as fastjson maps it from the JSON keys named in each annotation, together
 * with the list of rewards granted on it. Plain getters and setters expose the stored fields.
 * getUmoney derives a total from the reward list rather than reading a stored field.
 */
package com.ixtetro.irhelp;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class IrHelpInfo implements IJsonable{

	@JSONField(name = "appliance_type")
	private int appliance_type;
	@JSONField(name = "brand_id")
	private long brand_id;
	@JSONField(name = "id")
	private long id;
	
	@JSONField(name = "model")
	private String model;
	
	@JSONField(name = "picture")
	private String picture;
	
	/**
	 * May be null or empty; getUmoney treats both cases as a zero total.
	 */
	@JSONField(name = "reward_users")
	private List<IrHelpReward> reward_users;
	
	@JSONField(name = "time")
	private Date time;

	public int getAppliance_type() {
		return appliance_type;
	}

	public long getBrand_id() {
		return brand_id;
	}

	public long getId() {
		return id;
	}

	public String getModel() {
		return model;
	}

	public String getPicture() {
		return picture;
	}

	public List<IrHelpReward> getReward_users() {
		return reward_users;
	}

	public Date getTime() {
		return time;
	}
	
	// Sum of all rewards, rounded to two decimals
	public double getUmoney(){
		double umoney = 0;
		if(reward_users != null && reward_users.size() != 0){
			for(IrHelpReward reward : reward_users){
				umoney += reward.getUmoney();
			}
			
			// Only a non-empty list is rounded: rewards 0.1 and 0.2 add up to the double
			// 0.30000000000000004, which is scaled to two decimals and returned as 0.3.
			return new BigDecimal(umoney).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
		}
		
		// Reached only for a null or empty list, so 0.0 comes back without going through
		// BigDecimal.
		return umoney;
	}

	public void setAppliance_type(int appliance_type) {
		this.appliance_type = appliance_type;
	}

	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setReward_users(List<IrHelpReward> reward_users) {
		this.reward_users = reward_users;
	}

	public void setTime(Date time) {
		this.time = time;
	}
	
}

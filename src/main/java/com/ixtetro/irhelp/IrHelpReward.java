/*
 * Carries one reward on a help request: who received it, the umoney amount, when, and which
 * responses were confirmed or refused. fastjson binds each field to a JSON key through its
 * annotation. The class only stores and returns values, and IrHelpInfo adds up the umoney of a
 * list of these.
 */
package com.ixtetro.irhelp;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.Date;

public class IrHelpReward implements IJsonable{

	@JSONField(name = "confirm_response_id")
	private long confirm_response_id;
	
	@JSONField(name = "irhelp_id")
	private long irhelp_id;
	
	/**
	 * Bound to the key user_name even though the field and its accessors are called name, so
	 * incoming JSON must use user_name.
	 */
	@JSONField(name = "user_name")
	private String name;
	
	/**
	 * Kept as one string that holds any refused response ids; nothing here splits or parses it.
	 */
	@JSONField(name = "refuse_response_ids")
	private String refuse_response_ids;
	
	@JSONField(name = "time")
	private Date time;
	
	/**
	 * Added up by IrHelpInfo.getUmoney across every reward in a help request's list.
	 */
	@JSONField(name = "umoney")
	private double umoney;
	
	@JSONField(name = "user_id")
	private long user_id;

	public long getConfirm_response_id() {
		return confirm_response_id;
	}

	public long getIrhelp_id() {
		return irhelp_id;
	}

	public String getName() {
		return name;
	}

	public String getRefuse_response_ids() {
		return refuse_response_ids;
	}

	public Date getTime() {
		return time;
	}

	public double getUmoney() {
		return umoney;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setConfirm_response_id(long confirm_response_id) {
		this.confirm_response_id = confirm_response_id;
	}

	public void setIrhelp_id(long irhelp_id) {
		this.irhelp_id = irhelp_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRefuse_response_ids(String refuse_response_ids) {
		this.refuse_response_ids = refuse_response_ids;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setUmoney(double umoney) {
		this.umoney = umoney;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	
	
}

/*
 * Holds one user feedback entry, sent under the JSON keys named by its JSONField annotations.
 * suggestType takes one of the three SUGGEST_ codes.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class Feedback implements IJsonable {
	/**
	 * The defined codes are 0, 1 and 3; no constant has the value 2. setSuggestType accepts any
	 * int without checking it.
	 */
	public static final int SUGGEST_OPTIMIZE = 0;
	public static final int SUGGEST_WANT_CONTROLLER = 1;
	public static final int SUGGEST_OTHER = 3;

	@JSONField(name="userId")
	private Long userId;
	/**
	 * The JSON key is exactly "tittle", spelled like the field, so it must stay the same on both
	 * ends of the exchange.
	 */
	@JSONField(name="details")
	private String details; // 详细反馈信息
	@JSONField(name="tittle")
	private String tittle; // 反馈标题
	@JSONField(name="suggestType")
	private int suggestType; // 选择的反馈信息类型
	@JSONField(name="contact")
	private String contact; // 联系方式
	@JSONField(name="app_version")
	private int app_version; // 软件版本号
	@JSONField(name="dev")
	private String dev; // 设备型号

	public int getApp_version() {
		return app_version;
	}

	public String getContact() {
		return contact;
	}

	public String getDetails() {
		return details;
	}

	public String getDev() {
		return dev;
	}

	public int getSuggestType() {
		return suggestType;
	}

	public String getTittle() {
		return tittle;
	}

	public Long getUserId() {
		return userId;
	}

	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setDev(String dev) {
		this.dev = dev;
	}

	public void setSuggestType(int suggestType) {
		this.suggestType = suggestType;
	}

	public void setTittle(String tittle) {
		this.tittle = tittle;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}

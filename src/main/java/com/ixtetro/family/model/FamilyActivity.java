/*
 * JSON model read by fastjson. Each @JSONField pins the server's key to the field, so the Java
 * names can change without breaking parsing.
 */
package com.ixtetro.family.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

import java.util.Date;

/**
 * One entry of a family's activity feed: when, what, and its kind (1 music, 2 weather,
 * 3 remote, 4 family, 5 memo...).
 */
public class FamilyActivity implements IJsonable {

	@JSONField(name = "time")
	Date time;

	@JSONField(name = "msg")
	String msg;

	@JSONField(name = "type")
	int type;

	public Date getTime() {
		return time;
	}

	public String getMsg() {
		return msg;
	}

	public int getType() {
		return type;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setType(int type) {
		this.type = type;
	}
}

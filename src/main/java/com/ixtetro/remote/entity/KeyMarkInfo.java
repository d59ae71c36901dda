/*
 * Holds one key mark tied to a remote and a key type, with fastjson names matching the snake_case
 * JSON keys.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class KeyMarkInfo implements IJsonable {
	/**
	 * The setters do no checks, so any int, string or long is stored as given.
	 */
	@JSONField(name="key_type")
	int key_type;
	@JSONField(name="mark")
	String mark;
	@JSONField(name="remote_id")
	long remote_id;
	
	public int getKey_type() {
		return key_type;
	}
	public String getMark() {
		return mark;
	}
	public long getRemote_id() {
		return remote_id;
	}
	public void setKey_type(int key_type) {
		this.key_type = key_type;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public void setRemote_id(long remote_id) {
		this.remote_id = remote_id;
	}
}

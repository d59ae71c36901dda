/*
 * Fastjson bean that carries a user token, a user name and a group number under the keys
 * user_token, user_name and group.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class UserTokens implements IJsonable {

	@JSONField(name = "user_token")
	String user_token;
	@JSONField(name = "user_name")
	String user_name;
	/**
	 * A primitive int, so a missing group key leaves it at 0.
	 */
	@JSONField(name = "group")
	int group;

	public int getGroup() {
		return group;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_token() {
		return user_token;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}
}

/*
 * Data holder whose two fields fastjson maps to the JSON keys user_id and user_token by
 * @JSONField, so renaming a field keeps its JSON key.
 */
package com.ixtetro.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * The user a sync of user data runs for: id and token.
 */
public class UserToken implements IJsonable {
	@JSONField(name = "user_id")
	long user_id;

	@JSONField(name = "user_token")
	String user_token;


	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getUser_token() {
		return user_token;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}
}

/*
 * JSON-mapped account record. Each JSONField name fixes the server key, so renaming a Java field
 * leaves the wire format unchanged, but editing an annotation changes it. The fields are
 * package-private, so code in this package can read them without the accessors. When a key is
 * missing, its long field reads 0 and its string field reads null.
 */
package com.ixtetro.family.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

public class AccountInfo implements IJsonable {

	@JSONField(name = "id")
	long id;

	@JSONField(name = "user_id")
	long user_id;

	@JSONField(name = "name")
	String name;

	@JSONField(name = "portrait_url")
	String portrait_url;

	@JSONField(name = "im_token")
	String im_token;

	public long getId() {
		return id;
	}

	public String getIm_token() {
		return im_token;
	}

	public String getName() {
		return name;
	}

	public String getPortrait_url() {
		return portrait_url;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIm_token(String im_token) {
		this.im_token = im_token;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortrait_url(String portrait_url) {
		this.portrait_url = portrait_url;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

}

/*
 * JSON-mapped membership record: one user's entry within one family, carrying the alias the member
 * uses there. It also implements the FamilyMember bean interface, so it can be handed to code that
 * expects that type. Fields map to server keys through their JSONField names, and missing keys
 * leave 0 or null.
 */
package com.ixtetro.family.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

import java.util.Date;

public class FamilyMemberInfo implements IJsonable, com.ixtetro.family.bean.FamilyMember {

	@JSONField(name = "member_id")
	long member_id;

	@JSONField(name = "user_id")
	long user_id;

	@JSONField(name = "name")
	String name;

	@JSONField(name = "portrait_url")
	String portrait_url;

	@JSONField(name = "family_id")
	long family_id;

	/**
	 * The only private field, so other code in this package must go through its accessors. A reply
	 * without add_time leaves it null, so getAdd_time can return null.
	 */
	@JSONField(name = "add_time")
	private Date add_time;

	/**
	 * Sent by joinFamily as family_alias and read back here under the same key.
	 */
	@JSONField(name = "family_alias")
	String family_alias;

	@JSONField(name = "im_token")
	String im_token;

	public Date getAdd_time() {
		return add_time;
	}

	public String getFamily_alias() {
		return family_alias;
	}

	public long getFamily_id() {
		return family_id;
	}

	public String getIm_token() {
		return im_token;
	}

	public long getMember_id() {
		return member_id;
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

	public void setAdd_time(Date add_time) {
		this.add_time = add_time;
	}

	public void setFamily_alias(String family_alias) {
		this.family_alias = family_alias;
	}

	public void setFamily_id(long family_id) {
		this.family_id = family_id;
	}

	public void setIm_token(String im_token) {
		this.im_token = im_token;
	}

	public void setMember_id(long member_id) {
		this.member_id = member_id;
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

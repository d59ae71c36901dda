/*
 * JSON-mapped group record holding identity, display details and an embedded member list, filled
 * by fastjson through the JSONField names. Any key missing from the server reply leaves its
 * default: 0 for ids and type, null for strings and the list.
 */
package com.ixtetro.family.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

import java.util.List;

public class Family implements IJsonable {

	/**
	 * These values are expected in type, but nothing here enforces them. A reply without a type
	 * key yields 0, which matches neither constant.
	 */
	public static final int FAMILY_TYPE_FAMILY = 1;
	public static final int FAMILY_TYPE_COMMON = 2;

	@JSONField(name = "foundation_id")
	long foundation_id;

	/**
	 * Null rather than empty when the reply has no members key, so iterate getMembers only after a
	 * null check.
	 */
	@JSONField(name = "members")
	List<FamilyMemberInfo> members;

	@JSONField(name = "host_id")
	long host_id;

	@JSONField(name = "name")
	String name;

	@JSONField(name = "portrait_url")
	String portrait_url;

	@JSONField(name = "im_token")
	String im_token;

	@JSONField(name = "id")
	long id;

	@JSONField(name = "type")
	int type;

	public long getFoundation_id() {
		return foundation_id;
	}

	public long getHost_id() {
		return host_id;
	}

	public long getId() {
		return id;
	}

	public String getIm_token() {
		return im_token;
	}

	public List<FamilyMemberInfo> getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public String getPortrait_url() {
		return portrait_url;
	}

	public int getType() {
		return type;
	}

	public void setFoundation_id(long foundation_id) {
		this.foundation_id = foundation_id;
	}

	public void setHost_id(long host_id) {
		this.host_id = host_id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIm_token(String im_token) {
		this.im_token = im_token;
	}

	public void setMembers(List<FamilyMemberInfo> members) {
		this.members = members;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortrait_url(String portrait_url) {
		this.portrait_url = portrait_url;
	}

	public void setType(int type) {
		this.type = type;
	}

}

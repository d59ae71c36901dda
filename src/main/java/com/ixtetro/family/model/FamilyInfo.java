/*
 * JSON model read by fastjson. The @JSONField names pin the server's keys family_id, foundation_id
 * and name to the fields. The fields are package-private, so access from other packages goes
 * through the getters and setters.
 */
package com.ixtetro.family.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

/**
 * The family a QR code names, as the server answers a peek.
 */
public class FamilyInfo implements IJsonable {

	@JSONField(name = "family_id")
	long family_id;

	@JSONField(name = "foundation_id")
	long foundation_id;

	@JSONField(name = "name")
	String name;

	public long getFamily_id() {
		return family_id;
	}

	public long getFoundation_id() {
		return foundation_id;
	}

	public String getName() {
		return name;
	}

	public void setFamily_id(long family_id) {
		this.family_id = family_id;
	}

	public void setFoundation_id(long foundation_id) {
		this.foundation_id = foundation_id;
	}

	public void setName(String name) {
		this.name = name;
	}
}

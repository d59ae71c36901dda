/*
 * Maps one row of tb_keytype_ctrtype, which pairs an appliance type code with a key type code, for
 * both the xUtils database and fastjson.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

/**
 * A key type that a remote of an appliance (controller) type has by default.
 */
@Table(name = "tb_keytype_ctrtype")
public class ApplianceKeyType implements IJsonable {
	@Id
	@JSONField(name = "id")
	long id;

	@JSONField(name = "ctrType")
	int ctrType;

	@JSONField(name = "keyType")
	int keyType;


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCtrType() {
		return ctrType;
	}

	public void setCtrType(int ctrType) {
		this.ctrType = ctrType;
	}

	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}
}

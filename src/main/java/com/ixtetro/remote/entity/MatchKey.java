/*
 * Maps one row of tb_match_key: for an appliance type, a key type and its place seq in the try
 * order, stored by xUtils and read by fastjson.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

/**
 * A key type that an exact match of an appliance type tries, in the order of seq.
 */
@Table(name = "tb_match_key")
public class MatchKey implements IJsonable {
	@Id
	@JSONField(name = "id")
	long id;

	@JSONField(name = "appliance_type")
	int appliance_type;

	@JSONField(name = "key_type")
	int key_type;

	/**
	 * Nothing here sorts; readers must order rows by seq themselves, and duplicate seq values are
	 * not rejected.
	 */
	@JSONField(name = "seq")
	int seq;


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getAppliance_type() {
		return appliance_type;
	}

	public void setAppliance_type(int appliance_type) {
		this.appliance_type = appliance_type;
	}

	public int getKey_type() {
		return key_type;
	}

	public void setKey_type(int key_type) {
		this.key_type = key_type;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}

/*
 * Holds one key type and its IR mark as two ints that fastjson reads and writes as key_type and
 * ir_mark; PageInfo keeps lists of these for an exact match.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * A key type whose code an exact match has tried, and the IR mark of that code.
 */
public class OkMark implements IJsonable {
	@JSONField(name = "key_type")
	int key_type;

	@JSONField(name = "ir_mark")
	int ir_mark;


	public int getKey_type() {
		return key_type;
	}

	public void setKey_type(int key_type) {
		this.key_type = key_type;
	}

	public int getIr_mark() {
		return ir_mark;
	}

	public void setIr_mark(int ir_mark) {
		this.ir_mark = ir_mark;
	}
}

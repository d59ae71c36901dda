/*
 * Maps one IR code row for xUtils and JSON, keeps the id it is given, and can copy itself while
 * sharing the data bytes.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.io.Serializable;

/**
 * One IR code of a key: its data, carrier frequency and marks. Stored in tb_infrared under the
 * key's id (column keyId).
 */
@Table(name = "tb_infrared")
public class Infrared implements IJsonable, Serializable {

	@Id
	@NoAutoIncrement
	@JSONField(name = "id")
	long id;

	/** Stored as column keyId; JSON name key_id. */
	long keyId;

	/**
	 * The raw code bytes; setData and clone keep the same array reference, not a copy.
	 */
	@JSONField(name = "data")
	byte[] data;

	@JSONField(name = "freq")
	int freq;

	@JSONField(name = "key_type")
	int key_type;

	@JSONField(name = "func")
	int func;

	@JSONField(name = "mark")
	int mark;

	@JSONField(name = "ir_mark")
	int ir_mark;

	@JSONField(name = "quality")
	int quality;

	@JSONField(name = "priority")
	int priority;

	/** The copy shares the data array. */
	@Override
	public Infrared clone() {
		// Writing into the copy's data array changes the original's too, while giving the copy a
		// new array through setData does not. Every other field is a primitive and is copied by
		// value. It neither calls super.clone nor needs Cloneable.
		Infrared ir = new Infrared();
		ir.setId(id);
		ir.setKey_id(keyId);
		ir.setData(data);
		ir.setFreq(freq);
		ir.setKey_type(key_type);
		ir.setFunc(func);
		ir.setMark(mark);
		ir.setIr_mark(ir_mark);
		ir.setQuality(quality);
		ir.setPriority(priority);
		return ir;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * fastjson finds properties through getters and setters, so this key_id pair is what gives
	 * keyId its JSON name.
	 */
	public long getKey_id() {
		return keyId;
	}

	public void setKey_id(long key_id) {
		this.keyId = key_id;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getFreq() {
		return freq;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}

	public int getKey_type() {
		return key_type;
	}

	public void setKey_type(int key_type) {
		this.key_type = key_type;
	}

	public int getFunc() {
		return func;
	}

	public void setFunc(int func) {
		this.func = func;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public int getIr_mark() {
		return ir_mark;
	}

	public void setIr_mark(int ir_mark) {
		this.ir_mark = ir_mark;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}

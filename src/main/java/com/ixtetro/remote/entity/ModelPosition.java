/*
 * Holds one default key placement as flat ints plus a resolution string, bound to xUtils and
 * fastjson by annotations. The JSON keys mix styles (model_id, keyType, screenNum), so each
 * annotation must match the wire exactly.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

/**
 * The default place of a key type on a layout model at one screen resolution: screen, row, column, size and orientation (0 vertical).
 */
@Table(name = "tb_model_position")
public class ModelPosition implements IJsonable {
	@Id
	@JSONField(name = "id")
	long id;

	@JSONField(name = "model_id")
	int model_id;

	/**
	 * A string, so a resolution matches only when it is written exactly the same way.
	 */
	@JSONField(name = "resolution")
	String resolution;

	@JSONField(name = "keyType")
	int keyType;

	@JSONField(name = "screenNum")
	int screenNum;

	@JSONField(name = "row")
	int row;

	@JSONField(name = "column")
	int column;

	@JSONField(name = "size")
	int size;

	/**
	 * 0 means vertical per the class comment; no other value is checked or defined here.
	 */
	@JSONField(name = "verOrHoz")
	int verOrHoz;


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getModel_id() {
		return model_id;
	}

	public void setModel_id(int model_id) {
		this.model_id = model_id;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public int getScreenNum() {
		return screenNum;
	}

	public void setScreenNum(int screenNum) {
		this.screenNum = screenNum;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getVerOrHoz() {
		return verOrHoz;
	}

	public void setVerOrHoz(int verOrHoz) {
		this.verOrHoz = verOrHoz;
	}
}

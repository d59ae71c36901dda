/*
 * Maps one row of tb_key_position for xUtils and JSON, keyed by a given id and tied to a key by
 * key_id, and copies itself through clone.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.io.Serializable;

/**
 * Where a key sits: its screen, row, column, size and the orientation of that layout. Stored in
 * tb_key_position under the key's id.
 */
@Table(name = "tb_key_position")
public class KeyPosition implements IJsonable, Serializable {

	@Id
	@NoAutoIncrement
	@JSONField(name = "id")
	long id;

	@JSONField(name = "key_id")
	long key_id;

	@JSONField(name = "screen_num")
	int screen_num;

	@JSONField(name = "row")
	int row;

	@JSONField(name = "column")
	int column;

	/**
	 * icol and irow are separate from column and row; each pair is stored and copied on its own,
	 * and nothing here keeps them in step.
	 */
	@JSONField(name = "icol")
	int icol;

	@JSONField(name = "irow")
	int irow;

	@JSONField(name = "key_size")
	int key_size;

	/**
	 * Stored as an int code; no value is checked here.
	 */
	@JSONField(name = "orientation")
	int orientation;

	/**
	 * Every field is a primitive, so the copy is fully independent; it neither calls super.clone
	 * nor needs Cloneable. A field added later must be copied here too.
	 */
	@Override
	public KeyPosition clone() {
		KeyPosition pos = new KeyPosition();
		pos.setId(id);
		pos.setKey_id(key_id);
		pos.setScreen_num(screen_num);
		pos.setRow(row);
		pos.setColumn(column);
		pos.setIcol(icol);
		pos.setIrow(irow);
		pos.setKey_size(key_size);
		pos.setOrientation(orientation);
		return pos;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getKey_id() {
		return key_id;
	}

	public void setKey_id(long key_id) {
		this.key_id = key_id;
	}

	public int getScreen_num() {
		return screen_num;
	}

	public void setScreen_num(int screen_num) {
		this.screen_num = screen_num;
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

	public int getIcol() {
		return icol;
	}

	public void setIcol(int icol) {
		this.icol = icol;
	}

	public int getIrow() {
		return irow;
	}

	public void setIrow(int irow) {
		this.irow = irow;
	}

	public int getKey_size() {
		return key_size;
	}

	public void setKey_size(int key_size) {
		this.key_size = key_size;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}

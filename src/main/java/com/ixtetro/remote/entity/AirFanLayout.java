/*
 * Holds one database row in tb_air_fan_layout, mapped through the xUtils annotations, that places
 * a key of a controller in a grid by row, column and size. It has only plain getters and setters,
 * with no range checks on any field.
 */
package com.ixtetro.remote.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

@Table(name = "tb_air_fan_layout")
public class AirFanLayout implements IJsonable {
	@Id
	private int id;

	private String controller_id;
	private int key_type;
	/**
	 * The key is identified by key_type together with this long id, while the owning controller is
	 * named by a String.
	 */
	private long key_id;
	private int row;
	private int column;
	private int size;

	public int getColumn() {
		return column;
	}

	public String getController_id() {
		return controller_id;
	}

	public int getId() {
		return id;
	}

	public long getKey_id() {
		return key_id;
	}

	public int getKey_type() {
		return key_type;
	}

	public int getRow() {
		return row;
	}

	public int getSize() {
		return size;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setController_id(String controller_id) {
		this.controller_id = controller_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKey_id(long key_id) {
		this.key_id = key_id;
	}

	public void setKey_type(int key_type) {
		this.key_type = key_type;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setSize(int size) {
		this.size = size;
	}
}

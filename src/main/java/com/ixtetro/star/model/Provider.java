/*
 * Holds one TV provider for the xUtils table tb_tv_provider and for JSON, as plain fields with
 * getters and setters.
 */
package com.ixtetro.star.model;

import com.ixtetro.common.IJsonable;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A TV provider (operator); custom ones are the user's own.
 */
@Table(name = "tb_tv_provider")
public class Provider implements IJsonable {

	@NoAutoIncrement
	int id;

	String name;

	/**
	 * Starts false, so a provider read without this flag counts as not custom.
	 */
	boolean custom;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}
}

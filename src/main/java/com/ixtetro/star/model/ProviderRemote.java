/*
 * Holds one remote's id and name as strings for JSON; unlike the neighbouring models it has no
 * @Table, so nothing here maps it to a database table.
 */
package com.ixtetro.star.model;

import com.ixtetro.common.IJsonable;

/**
 * A set-top box remote that a provider's boxes use.
 */
public class ProviderRemote implements IJsonable {

	String remote_id;

	String remote_name;

	public String getRemote_id() {
		return remote_id;
	}

	public String getRemote_name() {
		return remote_name;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public void setRemote_name(String remote_name) {
		this.remote_name = remote_name;
	}
}

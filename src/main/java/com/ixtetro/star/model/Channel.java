/*
 * Carries one TV channel as a row of the xUtils table tb_channel and as JSON through IJsonable.
 * Fields are plain values with paired getters and setters and no checks, so every rule about them
 * lives with the callers.
 */
package com.ixtetro.star.model;

import com.ixtetro.common.IJsonable;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A TV channel, stored in tb_channel.
 */
@Table(name = "tb_channel")
public class Channel implements IJsonable {

	/**
	 * Stored as given rather than numbered by the database, so a row keeps the id the channel
	 * arrived with.
	 */
	@NoAutoIncrement
	int id;

	String name;

	String en_name;

	String other_name;

	String logo_url;

	int tv_id;

	String sort_key;

	/**
	 * A channel built without setEnable reads as disabled, since a boolean field starts false.
	 */
	boolean enable;

	String country_codes;

	/**
	 * Starts at 0 when never set; nothing here orders channels by it.
	 */
	int priority;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEn_name() {
		return en_name;
	}

	public String getOther_name() {
		return other_name;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public int getTv_id() {
		return tv_id;
	}

	public String getSort_key() {
		return sort_key;
	}

	public boolean isEnable() {
		return enable;
	}

	public String getCountry_codes() {
		return country_codes;
	}

	public int getPriority() {
		return priority;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public void setTv_id(int tv_id) {
		this.tv_id = tv_id;
	}

	public void setSort_key(String sort_key) {
		this.sort_key = sort_key;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setCountry_codes(String country_codes) {
		this.country_codes = country_codes;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}

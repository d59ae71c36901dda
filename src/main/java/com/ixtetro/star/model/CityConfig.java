/*
 * Joins one city id to one provider id as a row of tb_city_config, with plain fields and no logic.
 */
package com.ixtetro.star.model;

import com.ixtetro.common.IJsonable;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Links a city to a TV provider.
 */
@Table(name = "tb_city_config")
public class CityConfig implements IJsonable {

	int id;

	int city_id;

	int provider_id;

	public int getId() {
		return id;
	}

	public int getCity_id() {
		return city_id;
	}

	public int getProvider_id() {
		return provider_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public void setProvider_id(int provider_id) {
		this.provider_id = provider_id;
	}
}

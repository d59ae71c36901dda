/*
 * Describes one row of the xUtils table tb_device_compat and, through the @JSONField names, a JSON
 * object with keys id, brand, model and typec. id is the table's primary key.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

/**
 * A phone model known to work with the app's IR emitter; typec 1 when its emitter plugs into the USB-C port.
 */
@Table(name = "tb_device_compat")
public class DeviceCompat implements IJsonable {
	@Id
	@JSONField(name = "id")
	long id;

	@JSONField(name = "brand")
	String brand;

	@JSONField(name = "model")
	String model;

	/**
	 * An int, so it reads 0 when the key is absent.
	 */
	@JSONField(name = "typec")
	int typec;


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getTypec() {
		return typec;
	}

	public void setTypec(int typec) {
		this.typec = typec;
	}
}

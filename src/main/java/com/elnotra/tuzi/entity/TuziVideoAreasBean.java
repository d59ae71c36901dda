/*
 * Holds one area entry; getName returns the name passed through AppUtils.reencodeUtf8, while
 * reading the public field gives it as stored.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.AppUtils;
import com.ixtetro.common.IJsonable;

public class TuziVideoAreasBean implements IJsonable{

	public String area;
	public String name;

	public String getName() {
		return AppUtils.reencodeUtf8(name);
	}

	public void setName(String name) {
		this.name = name;
	}
}

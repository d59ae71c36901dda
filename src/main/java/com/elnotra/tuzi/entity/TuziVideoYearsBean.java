/*
 * One year option: year is stored and read raw, while name is returned through
 * AppUtils.reencodeUtf8.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.AppUtils;
import com.ixtetro.common.IJsonable;

public class TuziVideoYearsBean implements IJsonable{

	public String year;
	public String name;
	
	
	public String getName() {
		return AppUtils.reencodeUtf8(name);
	}
	
	public void setName(String name) {
		this.name = name;
	}

	
	
	
}

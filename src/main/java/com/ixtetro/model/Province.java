/*
 * Holds one province record that fastjson maps by its @JSONField keys. The name is stored under
 * the key pname, and provinceID is the value that City records refer to.
 */
package com.ixtetro.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class Province implements IJsonable{
	
	@JSONField(name = "provinceID")
	int provinceID;
	
	@JSONField(name = "pname")
	String pname;
	
	@JSONField(name = "type")
	int type;
	
	public String getPname() {
		return pname;
	}
	
	public int getProvinceID() {
		return provinceID;
	}
	
	public int getType() {
		return type;
	}
	
	public void setPname(String pname) {
		this.pname = pname;
	}
	
	public void setProvinceID(int provinceID) {
		this.provinceID = provinceID;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	

}

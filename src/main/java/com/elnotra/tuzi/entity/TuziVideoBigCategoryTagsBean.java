/*
 * One tag of a category, mapped from the JSON keys tiqiaatag, name and tag.
 */
package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.elnotra.util.AppUtils;
import com.ixtetro.common.IJsonable;

public class TuziVideoBigCategoryTagsBean implements IJsonable{

	@JSONField(name="tiqiaatag")
	private String tiqiaatag;
	
	
	
	public String getTiqiaatag() {
		return tiqiaatag;
	}


	public void setTiqiaatag(String tiqiaatag) {
		this.tiqiaatag = tiqiaatag;
	}


	/**
	 * Only the name is routed through AppUtils.reencodeUtf8 on read; tag and tiqiaatag come back
	 * exactly as stored.
	 */
	public String getName() {
		return AppUtils.reencodeUtf8(name);
	}
	public String getTag() {
		return tag;
	}
	@JSONField(name="name")
	public String name;
	@JSONField(name="tag")
	public String tag;
	public void setName(String name) {
		this.name = name;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	
}

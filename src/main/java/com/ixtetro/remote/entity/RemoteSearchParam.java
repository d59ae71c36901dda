/*
 * Holds the filters of one remote search as a fastjson bean. Callers fill in the filters they use
 * and leave the rest at 0 or null, and clone lets one search be kept while a changed copy is sent.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * A search for remotes: appliance type, brand, language or a keyword, and the page wanted.
 */
public class RemoteSearchParam implements IJsonable {
	@JSONField(name = "appliance_type")
	int appliance_type;

	@JSONField(name = "brand_id")
	long brand_id;

	@JSONField(name = "lang")
	int lang;

	@JSONField(name = "keyword")
	String keyword;

	@JSONField(name = "page")
	int page;

	@Override
	public RemoteSearchParam clone() throws CloneNotSupportedException {
		// CloneNotSupportedException is declared but never thrown here. Every field is a primitive
		// or an immutable String, so a field-by-field copy gives a fully separate param.
		RemoteSearchParam param = new RemoteSearchParam();
		param.setAppliance_type(appliance_type);
		param.setBrand_id(brand_id);
		param.setLang(lang);
		param.setKeyword(keyword);
		param.setPage(page);
		return param;
	}

	public int getAppliance_type() {
		return appliance_type;
	}

	public void setAppliance_type(int appliance_type) {
		this.appliance_type = appliance_type;
	}

	public long getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}

	public int getLang() {
		return lang;
	}

	public void setLang(int lang) {
		this.lang = lang;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}

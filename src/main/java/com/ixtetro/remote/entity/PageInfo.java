/*
 * Carries the state of one exact match as a fastjson bean, so it can be sent as JSON and handed
 * back later to continue the match. The scalar fields start at 0 and the lists at null until they
 * are set. clone copies the scalars and gives each list a fresh copy.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.ArrayList;
import java.util.List;
import com.ixtetro.common.IJsonable;

/**
 * The state of an exact match: the appliance type, brand and language matched for, the next key type to try, the marks that worked or failed and the key types that failed.
 */
public class PageInfo implements IJsonable {
	@JSONField(name = "appliance_type")
	int appliance_type;

	@JSONField(name = "brand_id")
	long brand_id;

	@JSONField(name = "lang")
	int lang;

	@JSONField(name = "next_key")
	int next_key;

	/**
	 * okMarks and wrongMarks hold the same OkMark type, so only the list a mark sits in tells the
	 * two kinds apart.
	 */
	@JSONField(name = "okMarks")
	List<OkMark> okMarks;

	@JSONField(name = "wrongMarks")
	List<OkMark> wrongMarks;

	@JSONField(name = "failedKeys")
	List<Integer> failedKeys;

	/** The copy has its own lists, so the match can go on from either one. */
	@Override
	public PageInfo clone() {
		PageInfo info = new PageInfo();
		info.setAppliance_type(appliance_type);
		info.setBrand_id(brand_id);
		info.setLang(lang);
		info.setNext_key(next_key);
		// Each list goes into a new ArrayList, but the OkMark objects in it are shared, so
		// changing a mark's fields through one copy also shows in the other. A null list stays
		// null.
		info.setOkMarks(okMarks == null ? null : new ArrayList<OkMark>(okMarks));
		info.setWrongMarks(wrongMarks == null ? null : new ArrayList<OkMark>(wrongMarks));
		info.setFailedKeys(failedKeys == null ? null : new ArrayList<Integer>(failedKeys));
		return info;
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

	public int getNext_key() {
		return next_key;
	}

	public void setNext_key(int next_key) {
		this.next_key = next_key;
	}

	public List<OkMark> getOkMarks() {
		return okMarks;
	}

	public void setOkMarks(List<OkMark> okMarks) {
		this.okMarks = okMarks;
	}

	public List<OkMark> getWrongMarks() {
		return wrongMarks;
	}

	public void setWrongMarks(List<OkMark> wrongMarks) {
		this.wrongMarks = wrongMarks;
	}

	public List<Integer> getFailedKeys() {
		return failedKeys;
	}

	public void setFailedKeys(List<Integer> failedKeys) {
		this.failedKeys = failedKeys;
	}
}

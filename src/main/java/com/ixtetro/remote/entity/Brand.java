/*
 * Serves both as an xUtils row and as a JSON object, with the same names on both sides, and can
 * copy itself through clone.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

/**
 * A brand under its Chinese, traditional Chinese, English and other names, with its pinyin and
 * pinyin initials for sorting and search. Stored in tb_brand.
 */
@Table(name = "tb_brand")
public class Brand implements IJsonable {

	@Id
	@NoAutoIncrement
	@JSONField(name = "id")
	long id;

	@JSONField(name = "brand_cn")
	String brand_cn;

	@JSONField(name = "brand_tw")
	String brand_tw;

	@JSONField(name = "brand_en")
	String brand_en;

	@JSONField(name = "brand_other")
	String brand_other;

	@JSONField(name = "pinyin")
	String pinyin;

	@JSONField(name = "py")
	String py;

	@JSONField(name = "remarks")
	String remarks;

	/**
	 * A plain field-by-field copy: it neither calls super.clone nor needs Cloneable, so no
	 * CloneNotSupportedException can arise. Every field is a long or an immutable String, so the
	 * copy shares nothing mutable with the original. A field added later must be copied here too,
	 * or copies lose it.
	 */
	@Override
	public Brand clone() {
		Brand brand = new Brand();
		brand.setId(id);
		brand.setBrand_cn(brand_cn);
		brand.setBrand_tw(brand_tw);
		brand.setBrand_en(brand_en);
		brand.setBrand_other(brand_other);
		brand.setPinyin(pinyin);
		brand.setPy(py);
		brand.setRemarks(remarks);
		return brand;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBrand_cn() {
		return brand_cn;
	}

	public void setBrand_cn(String brand_cn) {
		this.brand_cn = brand_cn;
	}

	public String getBrand_tw() {
		return brand_tw;
	}

	public void setBrand_tw(String brand_tw) {
		this.brand_tw = brand_tw;
	}

	public String getBrand_en() {
		return brand_en;
	}

	public void setBrand_en(String brand_en) {
		this.brand_en = brand_en;
	}

	public String getBrand_other() {
		return brand_other;
	}

	public void setBrand_other(String brand_other) {
		this.brand_other = brand_other;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}

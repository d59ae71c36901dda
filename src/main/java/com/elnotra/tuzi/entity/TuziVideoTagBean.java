/*
 * Pairs a category tag with the answer holding its first page of videos, so both are stored and
 * restored as one object.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

/**
 * A category tag with the first page of its videos; cached by TuziVideoTagCacher.
 */
public class TuziVideoTagBean implements IJsonable{

	private TuziVideoBigCategoryTagsBean tag;
	private TuziVideoBean bean;

	/**
	 * Leaves both tag and bean null, so a reader must set them or fill them from JSON before use.
	 */
	public TuziVideoTagBean() {
	}

	public TuziVideoTagBean(TuziVideoBigCategoryTagsBean tag, TuziVideoBean bean) {
		this.tag = tag;
		this.bean = bean;
	}

	public TuziVideoBigCategoryTagsBean getTag() {
		return tag;
	}
	public void setTag(TuziVideoBigCategoryTagsBean tag) {
		this.tag = tag;
	}
	public TuziVideoBean getBean() {
		return bean;
	}
	public void setBean(TuziVideoBean bean) {
		this.bean = bean;
	}
}

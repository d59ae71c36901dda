/*
 * JSON-mapped description of a top-level video category, carrying lists of areas, tags, play types
 * and years. The public fields are filled by the JSON parser or by the setters.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.AppUtils;
import com.ixtetro.common.IJsonable;

import java.util.ArrayList;

public class TuziVideoBigCategoryDataBean implements IJsonable{

	public String category;
	public ArrayList<TuziVideoAreasBean> areas;
	public ArrayList<TuziVideoBigCategoryTagsBean> tags;
	public String sid;
	public ArrayList<TuziVideoPlayTypeBean> playtype;
	public ArrayList<TuziVideoYearsBean> years;
	private String tiqiaacate;
	public String getCategory() {
		return category;
	}
	/**
	 * Returns name passed through AppUtils.reencodeUtf8, while setName stores its argument
	 * unchanged, so the field and the getter can differ. The defaults in
	 * TuziVideosCacherManager.getBigCategory are set through setName.
	 */
	public String getName() {
		return AppUtils.reencodeUtf8(name);
	}
	public String name;
	public ArrayList<TuziVideoBigCategoryTagsBean> getTags() {
		return tags;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public void setTags(ArrayList<TuziVideoBigCategoryTagsBean> tags) {
		this.tags = tags;
	}
	public String getTiqiaacate() {
		return tiqiaacate;
	}
	public void setTiqiaacate(String tiqiaacate) {
		this.tiqiaacate = tiqiaacate;
	}
	
}

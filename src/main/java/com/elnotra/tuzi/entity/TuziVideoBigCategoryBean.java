/*
 * Holds the top-level category entries of a video source; no list is created by default, so
 * getData returns null until setData is called or the parsed file fills it.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

import java.util.ArrayList;

/**
 * The category tree of a video source, read from assets file/category.txt or file/youku.txt.
 */
public class TuziVideoBigCategoryBean implements IJsonable{

	private ArrayList<TuziVideoBigCategoryDataBean> data;

	public ArrayList<TuziVideoBigCategoryDataBean> getData() {
		return data;
	}
	public void setData(ArrayList<TuziVideoBigCategoryDataBean> data) {
		this.data = data;
	}
}

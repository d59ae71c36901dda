/*
 * Holds the episode list of a series together with the page size it was requested with, kept as
 * text.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

import java.util.ArrayList;
import java.util.List;

public class TuziVideoTvsDataBean implements IJsonable{

	private String pageSize;
	/**
	 * The list starts empty, so getList never returns null unless setList is given null.
	 */
	private List<TuziVideoTvsItemBean> list = new ArrayList<TuziVideoTvsItemBean>();

	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public List<TuziVideoTvsItemBean> getList() {
		return list;
	}
	public void setList(List<TuziVideoTvsItemBean> list) {
		this.list = list;
	}
}

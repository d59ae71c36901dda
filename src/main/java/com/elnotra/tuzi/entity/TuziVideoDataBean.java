/*
 * Holds one page of video results: the totals and page position, kept as text, and the items on
 * that page.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

import java.util.ArrayList;

/**
 * Paging numbers are kept as strings as received.
 */
public class TuziVideoDataBean implements IJsonable{

	private String total;
	private String pages;
	private String page;
	private String pageSize;
	/**
	 * The list starts empty, so getList never returns null unless setList is given null.
	 */
	private ArrayList<TuziVideoItemBean> list = new ArrayList<TuziVideoItemBean>();

	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getPages() {
		return pages;
	}
	public void setPages(String pages) {
		this.pages = pages;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	/**
	 * Like page and pages, pageSize is text, so a reader must parse it; for example "20" parses to
	 * 20, and an empty value fails to parse.
	 */
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public ArrayList<TuziVideoItemBean> getList() {
		return list;
	}
	public void setList(ArrayList<TuziVideoItemBean> list) {
		this.list = list;
	}
}

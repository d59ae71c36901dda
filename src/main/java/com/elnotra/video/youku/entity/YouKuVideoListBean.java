/*
 * Holds a list response (the ints pg, pz and total, a status and a list of YouKuVideoBean
 * entries), with each field bound to its JSON key by a fastjson @JSONField annotation.
 */
package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class YouKuVideoListBean implements IJsonable{
	@JSONField(name = "pg")
	private int pg;
	@JSONField(name = "pz")
	private int pz;
	@JSONField(name = "results")
	private List<YouKuVideoBean> results;
	@JSONField(name = "status")
	private String status;
	@JSONField(name = "total")
	private int total;
	public int getPg() {
		return pg;
	}
	public int getPz() {
		return pz;
	}
	public List<YouKuVideoBean> getResults() {
		return results;
	}
	public String getStatus() {
		return status;
	}
	public int getTotal() {
		return total;
	}
	public void setPg(int pg) {
		this.pg = pg;
	}
	public void setPz(int pz) {
		this.pz = pz;
	}
	/**
	 * Keeps the caller's list by reference, so later edits to it show through getResults.
	 */
	public void setResults(List<YouKuVideoBean> results) {
		this.results = results;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}

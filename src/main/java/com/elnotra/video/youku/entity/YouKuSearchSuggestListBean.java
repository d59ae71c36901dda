/*
 * A bean for a suggestion response: a status string, a total count, and a list of nested
 * YoukuSearchSuggestBean entries that each hold one keyword. Nothing ties total to the size of the
 * list, and results stays null until it is set.
 */
package com.elnotra.video.youku.entity;

import com.ixtetro.common.IJsonable;

import java.util.List;

/**
 * Keywords suggested for a search text.
 */
public class YouKuSearchSuggestListBean implements IJsonable{
	private String status;
	private int total;
	private List<YoukuSearchSuggestBean> results;
	public String getStatus() {
		return status;
	}
	public int getTotal() {
		return total;
	}
	public List<YoukuSearchSuggestBean> getResults() {
		return results;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setResults(List<YoukuSearchSuggestBean> results) {
		this.results = results;
	}

	public static class YoukuSearchSuggestBean implements IJsonable{
		private String keyword;
		public String getKeyword() {
			return keyword;
		}
		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}
	}
}

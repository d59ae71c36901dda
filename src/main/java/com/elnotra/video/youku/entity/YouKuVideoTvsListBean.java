/*
 * Holds a listing response (status, pz, showcats, histgory_tid, a show_update flag and a list of
 * YouKuVideoTvBean entries), all through plain accessors.
 */
package com.elnotra.video.youku.entity;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class YouKuVideoTvsListBean implements IJsonable {
	/**
	 * The accessors keep this spelling, so the bean property is histgory_tid; renaming only the
	 * field leaves the accessors on the old name.
	 */
	private String histgory_tid;
	private int pz;

	private List<YouKuVideoTvBean> results;

	private boolean show_update;

	private String showcats;
	private String status;

	public String getHistgory_tid() {
		return histgory_tid;
	}

	public int getPz() {
		return pz;
	}

	public List<YouKuVideoTvBean> getResults() {
		return results;
	}

	public String getShowcats() {
		return showcats;
	}

	public String getStatus() {
		return status;
	}

	public boolean isShow_update() {
		return show_update;
	}

	public void setHistgory_tid(String histgory_tid) {
		this.histgory_tid = histgory_tid;
	}

	public void setPz(int pz) {
		this.pz = pz;
	}

	/**
	 * Stores the list by reference, so later edits by the caller show through getResults.
	 */
	public void setResults(List<YouKuVideoTvBean> results) {
		this.results = results;
	}

	public void setShow_update(boolean show_update) {
		this.show_update = show_update;
	}

	public void setShowcats(String showcats) {
		this.showcats = showcats;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

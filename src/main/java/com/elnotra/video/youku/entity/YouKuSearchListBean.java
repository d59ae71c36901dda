/*
 * Holds one search response as plain fields with getters and setters, carrying a status string,
 * two int counts and a list of YouKuSearchVideoBean entries, with nothing checked or derived.
 */
package com.elnotra.video.youku.entity;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class YouKuSearchListBean implements IJsonable{
	private String status;
	private int videocount;
	private List<YouKuSearchVideoBean> videoinfos;
	private int videototalcount;
	public String getStatus() {
		return status;
	}
	public int getVideocount() {
		return videocount;
	}
	public List<YouKuSearchVideoBean> getVideoinfos() {
		return videoinfos;
	}
	public int getVideototalcount() {
		return videototalcount;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setVideocount(int videocount) {
		this.videocount = videocount;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to it show through
	 * getVideoinfos.
	 */
	public void setVideoinfos(List<YouKuSearchVideoBean> videoinfos) {
		this.videoinfos = videoinfos;
	}
	public void setVideototalcount(int videototalcount) {
		this.videototalcount = videototalcount;
	}
	
	
}

/*
 * Per-video playback state that TuziVideosCacherManager stores as JSON under the video id: an
 * episode list, the video item, an int position, a string tvposition and the time it was played.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

import java.util.Date;
import java.util.List;

public class TuziVideoTvControlCacher implements IJsonable{

	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public String getTvposition() {
		return tvposition;
	}
	public void setTvposition(String tvposition) {
		this.tvposition = tvposition;
	}
	public TuziVideoItemBean getVideobean() {
		return videobean;
	}
	public void setVideobean(TuziVideoItemBean videobean) {
		this.videobean = videobean;
	}
	public List<TuziVideoTvsItemBean> getList() {
		return list;
	}
	public void setList(List<TuziVideoTvsItemBean> list) {
		this.list = list;
	}
	private int position;
	/**
	 * tvposition is a String here, while TuziEvent keeps an int of the same name; this class does
	 * not convert between them.
	 */
	private String tvposition;
	private Date playtime;
	public Date getPlaytime() {
		return playtime;
	}
	public void setPlaytime(Date playtime) {
		this.playtime = playtime;
	}
	private TuziVideoItemBean videobean;
	private List<TuziVideoTvsItemBean> list;
}

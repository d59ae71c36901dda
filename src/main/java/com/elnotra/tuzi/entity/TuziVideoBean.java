/*
 * Pairs a status code with one page of video data, so a reader checks the status before it trusts
 * the data.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

/**
 * A page of videos as the video server answers it (status 200 is success); Youku answers are
 * converted into this shape by VideoDataConverter.
 */
public class TuziVideoBean implements IJsonable{

	private int status;
	/**
	 * Stays null until setData is called or a parsed answer fills it.
	 */
	private TuziVideoDataBean data;

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public TuziVideoDataBean getData() {
		return data;
	}
	public void setData(TuziVideoDataBean data) {
		this.data = data;
	}
}

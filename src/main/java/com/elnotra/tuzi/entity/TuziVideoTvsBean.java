/*
 * Pairs a status code with the episode data of one series, so a reader checks the status before it
 * trusts the episodes.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

/**
 * The episodes of a series (status 200 is success); cached as JSON by TuziVideosCacherManager.
 */
public class TuziVideoTvsBean implements IJsonable{

	private int status;
	private TuziVideoTvsDataBean data;

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public TuziVideoTvsDataBean getData() {
		return data;
	}
	public void setData(TuziVideoTvsDataBean data) {
		this.data = data;
	}
}

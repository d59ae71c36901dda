/*
 * Holds a do-not-disturb setting as a plain bean with no checks. The code does not check that
 * start comes before end, and it does not tie enable to no_disturb. Both Date fields are stored
 * and returned as the same objects the caller passed in.
 */
package com.ixtetro.icontrol.entity;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class NoDisturbSetting implements IJsonable {
	private String device;
	private Date start;
	private Date end;
	private boolean enable;
	private boolean no_disturb;
	private int type;


	public String getDevice() {
		return device;
	}

	public Date getEnd() {
		return end;
	}

	public Date getStart() {
		return start;
	}

	public int getType() {
		return type;
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean isNo_disturb() {
		return no_disturb;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public void setNo_disturb(boolean no_disturb) {
		this.no_disturb = no_disturb;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public void setType(int type) {
		this.type = type;
	}

}

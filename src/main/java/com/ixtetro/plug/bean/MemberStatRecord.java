/*
 * Plain fastjson bean holding a member id, a high and a low integer, and a Date.
 */
package com.ixtetro.plug.bean;

import com.ixtetro.IJsonable;

import java.util.Date;

public class MemberStatRecord implements IJsonable {

	private long member_id;
	private int high;
	private int low;
	private Date time;

	public int getHigh() {
		return high;
	}

	public int getLow() {
		return low;
	}

	public long getMember_id() {
		return member_id;
	}

	public Date getTime() {
		return time;
	}

	public void setHigh(int high) {
		this.high = high;
	}

	public void setLow(int low) {
		this.low = low;
	}

	public void setMember_id(long member_id) {
		this.member_id = member_id;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}

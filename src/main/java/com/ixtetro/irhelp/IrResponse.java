/*
 * Describes one response to a help request: its own id, the irhelp_id it belongs to, a remote id,
 * the submit time and the responding user's id and name. Each field maps to one JSON key through a
 * fastjson annotation, with plain accessors and no logic.
 */
package com.ixtetro.irhelp;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.Date;

public class IrResponse implements IJsonable{

	@JSONField(name = "id")
	private long id;
	
	@JSONField(name = "irhelp_id")
	private long irhelp_id;
	
	/**
	 * Held as a string, unlike the numeric ids beside it.
	 */
	@JSONField(name = "remote_id")
	private String remote_id;
	
	/**
	 * Mapped to the key submit_time, whereas the other classes in this package use time.
	 */
	@JSONField(name = "submit_time")
	private Date submit_time;
	
	@JSONField(name = "user_id")
	private long user_id;
	
	@JSONField(name = "user_name")
	private String user_name;

	public long getId() {
		return id;
	}

	public long getIrhelp_id() {
		return irhelp_id;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public Date getSubmit_time() {
		return submit_time;
	}

	public long getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIrhelp_id(long irhelp_id) {
		this.irhelp_id = irhelp_id;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public void setSubmit_time(Date submit_time) {
		this.submit_time = submit_time;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
 
}

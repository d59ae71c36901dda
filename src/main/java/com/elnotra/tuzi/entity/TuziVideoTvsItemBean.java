/*
 * Holds one episode's fields, all kept as text exactly as received, so a reader must parse numeric
 * fields such as num and mins.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

/**
 * One episode: num is its number in the series, mins its length.
 */
public class TuziVideoTvsItemBean implements IJsonable{

	private String id;
	private String name;
	/**
	 * Because num is text, a plain string sort puts "10" before "2", so parse it before ordering
	 * episodes.
	 */
	private String num;
	private String cover;
	private String mins;
	private String source;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getMins() {
		return mins;
	}
	public void setMins(String mins) {
		this.mins = mins;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
}

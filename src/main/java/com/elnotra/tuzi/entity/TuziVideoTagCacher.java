/*
 * Pairs a TuziVideoTagBean with a Date so that TuziVideosCacherManager can store both as one JSON
 * string per source and tag. The no-argument constructor leaves both fields null, for the JSON
 * parser to fill.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class TuziVideoTagCacher implements IJsonable{

	public TuziVideoTagCacher(){
		
	}
	public TuziVideoTagCacher(Date time,TuziVideoTagBean bean){
		this.time = time;
		this.tagbean = bean;
	}
	private Date time;
	private TuziVideoTagBean tagbean;
	public Date getTime() {
		return time;
	}
	public TuziVideoTagBean getTagbean() {
		return tagbean;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	public void setTagbean(TuziVideoTagBean tagbean) {
		this.tagbean = tagbean;
	}
	
	
}

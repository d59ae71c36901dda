/*
 * Plain holder that groups a list of IrPattern objects under a kind, a description and a position.
 */
package com.ixtetro.plug.bean;

import java.util.List;

public class IrCodeGroup{
	
	private int kind;
	private String desc;
	private int position;
	/**
	 * The list is stored as given, and getPatterns returns that same list, so a caller's changes
	 * through it show up here.
	 */
	private List<IrPattern> patterns;
	
	public int getKind() {
		return kind;
	}
	public List<IrPattern> getPatterns() {
		return patterns;
	}
	public void setPatterns(List<IrPattern> patterns) {
		this.patterns = patterns;
	}
	public String getDesc() {
		return desc;
	}
	public int getPosition() {
		return position;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	

}

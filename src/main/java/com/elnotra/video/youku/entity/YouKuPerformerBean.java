/*
 * A plain bean with two string fields, id and name, each null until it is set; it contains no
 * logic.
 */
package com.elnotra.video.youku.entity;

import com.ixtetro.common.IJsonable;

/**
 * A performer of a show's detail.
 */
public class YouKuPerformerBean implements IJsonable{
	private String id;
	private String name;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Carries one search hit as seven strings and two string lists, reached only through plain getters
 * and setters with no checks and no defaults beyond null.
 */
package com.elnotra.video.youku.entity;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class YouKuSearchVideoBean implements IJsonable{
	private String cmd;
	private String small_vertimgurl;
	private String vertimgurl;
	private List<String> videoactors;
	private List<String> videoarea;
	private String videodescription;
	private String videoid;
	private String videoimgurl;
	private String videoname;
	public String getCmd() {
		return cmd;
	}
	/**
	 * Accessors keep the field's underscore spelling, so the JavaBeans property name taken from
	 * getSmall_vertimgurl is small_vertimgurl, matching the field; renaming one side alone breaks
	 * that match.
	 */
	public String getSmall_vertimgurl() {
		return small_vertimgurl;
	}
	public String getVertimgurl() {
		return vertimgurl;
	}
	public List<String> getVideoactors() {
		return videoactors;
	}
	public List<String> getVideoarea() {
		return videoarea;
	}
	public String getVideodescription() {
		return videodescription;
	}
	public String getVideoid() {
		return videoid;
	}
	public String getVideoimgurl() {
		return videoimgurl;
	}
	public String getVideoname() {
		return videoname;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public void setSmall_vertimgurl(String small_vertimgurl) {
		this.small_vertimgurl = small_vertimgurl;
	}
	public void setVertimgurl(String vertimgurl) {
		this.vertimgurl = vertimgurl;
	}
	/**
	 * Both list setters keep the passed list by reference, not a copy, and the getters hand back
	 * that same list.
	 */
	public void setVideoactors(List<String> videoactors) {
		this.videoactors = videoactors;
	}
	public void setVideoarea(List<String> videoarea) {
		this.videoarea = videoarea;
	}
	public void setVideodescription(String videodescription) {
		this.videodescription = videodescription;
	}
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
	public void setVideoimgurl(String videoimgurl) {
		this.videoimgurl = videoimgurl;
	}
	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}
	
}

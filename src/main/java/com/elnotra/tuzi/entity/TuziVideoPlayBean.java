package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

public class TuziVideoPlayBean implements  IJsonable{

	private String source;
	private String vid;
	private String name;
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	/**
	 * These setters accept a value and store nothing, so only source, vid and name are kept on
	 * this bean.
	 */
	public void setSonid(String sonid) {
	}

	public void setCate(String cate) {
	}

	public void setVType(String vType) {
	}

	public void setPlayType(String playType) {
	}

	public void setTvid(String tvid) {
	}

	public void setScore(String score) {
	}

	public void setPic(String pic) {
	}

	public void setPlaytime(String playtime) {
	}

}

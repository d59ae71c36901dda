/*
 * Plain holder for one playback record: video and episode ids, name, category, types, score,
 * picture and play time. All values are kept as strings, with matching getters and setters that do
 * no conversion or validation.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

public class TuziVideoPlayBean implements  IJsonable{

	private String source;
	private String vid;
	private String name;
	/**
	 * sonid and tvid are separate identifiers held side by side; nothing in this class links them
	 * to vid or to each other.
	 */
	private String sonid;
	private String cate;
	private String vType;
	private String playType;
	private String tvid;
	private String score;
	private String pic;
	/**
	 * playtime is a plain string here, unlike the Date kept by TuziVideoTvControlCacher; this
	 * class never parses or formats it.
	 */
	private String playtime;
	
	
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

	public String getSonid() {
		return sonid;
	}

	public void setSonid(String sonid) {
		this.sonid = sonid;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getVType() {
		return vType;
	}

	public void setVType(String vType) {
		this.vType = vType;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getTvid() {
		return tvid;
	}

	public void setTvid(String tvid) {
		this.tvid = tvid;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPlaytime() {
		return playtime;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

}

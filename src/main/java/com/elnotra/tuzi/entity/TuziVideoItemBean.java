/*
 * One video entry as read from JSON, with each field bound to a same-named key through @JSONField.
 * Name and description pass through AppUtils.reencodeUtf8 when read. The cover is rewritten on
 * read depending on videoSource, so getters do not always return the stored value.
 */
package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.elnotra.util.AppUtils;
import com.ixtetro.common.IJsonable;

public class TuziVideoItemBean implements IJsonable{

	public int getVideoSource() {
		return videoSource;
	}


	public void setVideoSource(int videoSource) {
		this.videoSource = videoSource;
	}


	/**
	 * Defaults to 1, the value of VideoSource.TUZI, so an entry whose JSON lacks videoSource is
	 * treated as that source by getCover.
	 */
	@JSONField(name="videoSource")
	int videoSource=1;
	
	
	
	@JSONField(name="vid")
	String vid;
	@JSONField(name="category")
	String category;
	@JSONField(name="tnum")
	String tnum;
	@JSONField(name="mins")
	String mins;
	@JSONField(name="nutime")
	String nutime;
	@JSONField(name="actor")
	String actor;
	@JSONField(name="source")
	String source;
	@JSONField(name="director")
	String  director;
	@JSONField(name="unum")
	String unum;
	@JSONField(name="name")
	String  name;
	@JSONField(name="desc")
	String  desc;
	@JSONField(name="isend")
	String isend;
	@JSONField(name="starring")
	String starring;
	@JSONField(name="cover")
	String cover;
	@JSONField(name="youkuvid")
	String youkuvid;
	
	
	public String getYoukuvid() {
		return youkuvid;
	}


	public void setYoukuvid(String youkuvid) {
		this.youkuvid = youkuvid;
	}


	public String getVid() {
		return vid;
	}
	public String getCategory() {
		return category;
	}
	public String getTnum() {
		return tnum;
	}
	public String getMins() {
		return mins;
	}
	
	public String getSource() {
		return source;
	}
	public String getDirector() {
		return director;
	}
	public String getUnum() {
		return unum;
	}
	public String getName() {
		return AppUtils.reencodeUtf8(name);
	}
	public String getDesc() {
		return AppUtils.reencodeUtf8(desc);
	}
	public String getIsend() {
		return isend;
	}
	public String getStarring() {
		return starring;
	}
	public String getCover() {
		// The cover is rewritten only when it is non-empty and the item's source code equals
		// TUZI's. For every other source, and for a null or empty cover, the stored value is
		// returned as is.
		if (cover!=null&&cover.length()>0&&videoSource==VideoSource.TUZI.getValue()) {
			
		// A cover ending in a digit is returned unchanged; otherwise the fixed suffix is appended.
		// For example, "a.jpg" becomes "a.jpg!179X256" while "a123" stays "a123".
		char suffix = cover.charAt(cover.length()-1);
		if (suffix>='0'&&suffix<='9') {
			return cover;
		}
		return cover+"!179X256";
		}
		
		return cover;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setTnum(String tnum) {
		this.tnum = tnum;
	}
	public void setMins(String mins) {
		this.mins = mins;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public void setUnum(String unum) {
		this.unum = unum;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setIsend(String isend) {
		this.isend = isend;
	}
	public void setStarring(String starring) {
		this.starring = starring;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}	
}

/*
 * Carries one listing entry as plain fields with getters and setters, including two setDuration
 * overloads that both write the same double field.
 */
package com.elnotra.video.youku.entity;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class YouKuVideoTvBean implements IJsonable {
	private String cats;
	private String desc;
	/**
	 * Stored as a double; setDuration(int) widens its argument, so setDuration(90) stores 90.0 and
	 * getDuration always returns a double.
	 */
	private double duration;
	private String img;
	private String img_hd;
	/**
	 * For this boolean the getter is isIs_new, so the JavaBeans property name is is_new, matching
	 * the field.
	 */
	private boolean is_new;
	/**
	 * limit, publicType, state, stg and the total_ counters are ints that read 0 until set, the
	 * same as an explicit 0.
	 */
	private int limit;
	private String pubdate;
	private int publicType;
	private double reputation;
	private String show_videostage;
	private int state;
	private int stg;
	/**
	 * The only list field; it stays null until setStreamtypes is called.
	 */
	private List<String> streamtypes;
	private String tags;
	private String title;
	private int total_comment;
	private int total_down;
	private int total_fav;
	private int total_pv;
	private int total_up;
	private String userid;
	private String username;
	private String videoid;

	/**
	 * Every getter returns its field directly; none derives or formats a value.
	 */
	public String getCats() {
		return cats;
	}

	public String getDesc() {
		return desc;
	}

	public double getDuration() {
		return duration;
	}

	public String getImg() {
		return img;
	}

	public String getImg_hd() {
		return img_hd;
	}

	public int getLimit() {
		return limit;
	}

	public String getPubdate() {
		return pubdate;
	}

	public int getPublicType() {
		return publicType;
	}

	public double getReputation() {
		return reputation;
	}

	public String getShow_videostage() {
		return show_videostage;
	}

	public int getState() {
		return state;
	}

	public int getStg() {
		return stg;
	}

	public List<String> getStreamtypes() {
		return streamtypes;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal_comment() {
		return total_comment;
	}

	public int getTotal_down() {
		return total_down;
	}

	public int getTotal_fav() {
		return total_fav;
	}

	public int getTotal_pv() {
		return total_pv;
	}

	public int getTotal_up() {
		return total_up;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getVideoid() {
		return videoid;
	}

	public boolean isIs_new() {
		return is_new;
	}

	public void setCats(String cats) {
		this.cats = cats;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Both duration setters write one field, so the later call wins whichever overload it uses.
	 */
	public void setDuration(double duration) {
		this.duration = duration;
	}

	/**
	 * The int reaches the double field by widening, which is exact for every int value.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImg_hd(String img_hd) {
		this.img_hd = img_hd;
	}

	public void setIs_new(boolean is_new) {
		this.is_new = is_new;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public void setPublicType(int publicType) {
		this.publicType = publicType;
	}

	public void setReputation(double reputation) {
		this.reputation = reputation;
	}

	public void setShow_videostage(String show_videostage) {
		this.show_videostage = show_videostage;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStg(int stg) {
		this.stg = stg;
	}

	/**
	 * Keeps the passed list itself, not a copy.
	 */
	public void setStreamtypes(List<String> streamtypes) {
		this.streamtypes = streamtypes;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_comment(int total_comment) {
		this.total_comment = total_comment;
	}

	public void setTotal_down(int total_down) {
		this.total_down = total_down;
	}

	public void setTotal_fav(int total_fav) {
		this.total_fav = total_fav;
	}

	public void setTotal_pv(int total_pv) {
		this.total_pv = total_pv;
	}

	public void setTotal_up(int total_up) {
		this.total_up = total_up;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Like every setter here, assigns with no check, so null and empty strings are stored as
	 * given.
	 */
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
}

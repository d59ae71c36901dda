/*
 * Maps one video entry from a JSON response, with fastjson @JSONField annotations tying each field
 * to its JSON key, and exposes each field through a plain getter and setter.
 */
package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class YouKuVideoBean implements IJsonable {
	/**
	 * Every annotation but two repeats its field's name; the exceptions are the hyphenated image
	 * keys below.
	 */
	@JSONField(name = "area")
	private List<String> area;
	@JSONField(name = "category")
	private String category;
	@JSONField(name = "cmd")
	private String cmd;
	/**
	 * An int, so a value never set reads 0, the same as an explicit 0; total below behaves the
	 * same way.
	 */
	@JSONField(name = "completed")
	private int completed;
	@JSONField(name = "duration")
	private String duration;
	@JSONField(name = "fmt_vv")
	private String fmt_vv;
	/**
	 * Like area above, this list starts as null until it is set.
	 */
	@JSONField(name = "genre")
	private List<String> genre;
	
	@JSONField(name = "imgh")
	private String imgh;
	/**
	 * A hyphen cannot appear in a Java identifier, so the key imgv-big is mapped onto imgv_big
	 * here; for example {"imgv-big":"a.jpg"} fills imgv_big with "a.jpg", and imgv-middle works
	 * the same way.
	 */
	@JSONField(name = "imgv-big")
	private String imgv_big;
	@JSONField(name = "imgv-middle")
	private String imgv_middle;
	@JSONField(name = "middle_stripe")
	private String middle_stripe;
	@JSONField(name = "pk_odshow")
	private String pk_odshow;
	@JSONField(name = "reputation")
	private String reputation;
	@JSONField(name = "show_time")
	private String show_time;
	@JSONField(name = "showid")
	private String showid;
	@JSONField(name = "showname")
	private String showname;
	@JSONField(name = "stripe_bottom")
	private String stripe_bottom;
	@JSONField(name = "total")
	private int total;
	@JSONField(name = "total_vv")
	private String total_vv;
	@JSONField(name = "type")
	private String type;
	@JSONField(name = "vid")
	private String vid;
	/**
	 * Getters return the stored objects themselves, so a caller that edits the list from getArea
	 * or getGenre edits this bean.
	 */
	public List<String> getArea() {
		return area;
	}
	public String getCategory() {
		return category;
	}
	public String getCmd() {
		return cmd;
	}
	public int getCompleted() {
		return completed;
	}
	public String getDuration() {
		return duration;
	}
	public String getFmt_vv() {
		return fmt_vv;
	}
	public List<String> getGenre() {
		return genre;
	}
	public String getImgh() {
		return imgh;
	}
	public String getImgv_big() {
		return imgv_big;
	}
	public String getImgv_middle() {
		return imgv_middle;
	}
	public String getMiddle_stripe() {
		return middle_stripe;
	}
	public String getPk_odshow() {
		return pk_odshow;
	}
	public String getReputation() {
		return reputation;
	}
	public String getShow_time() {
		return show_time;
	}
	public String getShowid() {
		return showid;
	}
	public String getShowname() {
		return showname;
	}
	public String getStripe_bottom() {
		return stripe_bottom;
	}
	public int getTotal() {
		return total;
	}
	public String getTotal_vv() {
		return total_vv;
	}
	public String getType() {
		return type;
	}
	public String getVid() {
		return vid;
	}
	
	
	
	/**
	 * Setters assign without checks, so null or empty lists and strings are kept exactly as given.
	 */
	public void setArea(List<String> area) {
		this.area = area;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public void setCompleted(int completed) {
		this.completed = completed;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setFmt_vv(String fmt_vv) {
		this.fmt_vv = fmt_vv;
	}
	public void setGenre(List<String> genre) {
		this.genre = genre;
	}
	public void setImgh(String imgh) {
		this.imgh = imgh;
	}
	/**
	 * The accessors use underscores like the fields; only the annotations carry the hyphenated key
	 * names.
	 */
	public void setImgv_big(String imgv_big) {
		this.imgv_big = imgv_big;
	}
	public void setImgv_middle(String imgv_middle) {
		this.imgv_middle = imgv_middle;
	}
	public void setMiddle_stripe(String middle_stripe) {
		this.middle_stripe = middle_stripe;
	}
	public void setPk_odshow(String pk_odshow) {
		this.pk_odshow = pk_odshow;
	}
	public void setReputation(String reputation) {
		this.reputation = reputation;
	}
	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}
	public void setShowid(String showid) {
		this.showid = showid;
	}
	public void setShowname(String showname) {
		this.showname = showname;
	}
	public void setStripe_bottom(String stripe_bottom) {
		this.stripe_bottom = stripe_bottom;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setTotal_vv(String total_vv) {
		this.total_vv = total_vv;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	
}

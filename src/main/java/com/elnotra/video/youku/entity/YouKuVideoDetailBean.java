/*
 * Wraps a detail response as a status string plus one nested YouKuVideoDetail that holds a show's
 * fields, all reached through plain getters and setters.
 */
package com.elnotra.video.youku.entity;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class YouKuVideoDetailBean implements IJsonable{

	/**
	 * Null until setResults is called; getResults hands back this same nested object, not a copy.
	 */
	private YouKuVideoDetail results;
	private String status;
	

	public YouKuVideoDetail getResults() {
		return results;
	}

	public String getStatus() {
		return status;
	}

	public void setResults(YouKuVideoDetail results) {
		this.results = results;
	}

	public void setStatus(String status) {
		this.status = status;
	}



	/**
	 * Declared as a non-static inner class, so each instance is tied to an enclosing
	 * YouKuVideoDetailBean and has to be created as outer.new YouKuVideoDetail().
	 */
	public class YouKuVideoDetail implements IJsonable{
		private List<String> area;
		/**
		 * episode_total, showlength and showtotal_vv are ints that read 0 until set, while
		 * reputation is a double.
		 */
		private int episode_total;
		/**
		 * setPerformer keeps the passed list of YouKuPerformerBean entries itself, not a copy.
		 */
		private List<YouKuPerformerBean> performer;
		private String pk_odshow;
		private String releasedate;
		private double reputation;
		private String show_vthumburl;
		private String show_vthumburl_hd;
		private String showcategory;
		private String showdesc;
		private String showid;
		private int showlength;
		private int showtotal_vv;
		
		/**
		 * Like every getter here, returns the stored field directly, so edits to a returned list
		 * change this object.
		 */
		public List<String> getArea() {
			return area;
		}
		public int getEpisode_total() {
			return episode_total;
		}
		public List<YouKuPerformerBean> getPerformer() {
			return performer;
		}
		public String getPk_odshow() {
			return pk_odshow;
		}
		public String getReleasedate() {
			return releasedate;
		}
		public double getReputation() {
			return reputation;
		}
		public String getShow_vthumburl() {
			return show_vthumburl;
		}
		public String getShow_vthumburl_hd() {
			return show_vthumburl_hd;
		}
		public String getShowcategory() {
			return showcategory;
		}
		public String getShowdesc() {
			return showdesc;
		}
		public String getShowid() {
			return showid;
		}
		public int getShowlength() {
			return showlength;
		}
		public int getShowtotal_vv() {
			return showtotal_vv;
		}
		public void setArea(List<String> area) {
			this.area = area;
		}
		public void setEpisode_total(int episode_total) {
			this.episode_total = episode_total;
		}
		public void setPerformer(List<YouKuPerformerBean> performer) {
			this.performer = performer;
		}
		public void setPk_odshow(String pk_odshow) {
			this.pk_odshow = pk_odshow;
		}
		public void setReleasedate(String releasedate) {
			this.releasedate = releasedate;
		}
		public void setReputation(double reputation) {
			this.reputation = reputation;
		}
		public void setShow_vthumburl(String show_vthumburl) {
			this.show_vthumburl = show_vthumburl;
		}
		public void setShow_vthumburl_hd(String show_vthumburl_hd) {
			this.show_vthumburl_hd = show_vthumburl_hd;
		}
		public void setShowcategory(String showcategory) {
			this.showcategory = showcategory;
		}
		public void setShowdesc(String showdesc) {
			this.showdesc = showdesc;
		}
		public void setShowid(String showid) {
			this.showid = showid;
		}
		public void setShowlength(int showlength) {
			this.showlength = showlength;
		}
		/**
		 * As with every other setter here, the value is stored unchecked, so a negative count is
		 * kept as given.
		 */
		public void setShowtotal_vv(int showtotal_vv) {
			this.showtotal_vv = showtotal_vv;
		}
		
		
	}

}

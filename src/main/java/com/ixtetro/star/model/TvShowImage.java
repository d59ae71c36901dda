package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.util.Date;

@Table(name = "tb_tvshowimg")
public class TvShowImage implements IJsonable {

	@Id
	@NoAutoIncrement
	@JSONField(name = "id")
	int id;

	@JSONField(name = "tvshow_id")
	int tvshow_id;

	@JSONField(name = "url")
	String url;

	@JSONField(name = "url_small")
	String url_small;

	@JSONField(name = "pictype")
	int pictype;
	
	@JSONField(name = "cacheTime")
	Date cacheTime;

	public Date getCacheTime() {
		return cacheTime;
	}

	public int getId() {
		return id;
	}

	public int getPictype() {
		return pictype;
	}

	public int getTvshow_id() {
		return tvshow_id;
	}

	/**
	 * A null url is replaced by an empty string and written back to the field, so this getter and
	 * getUrl_small never return null. After the first call, the field itself holds the empty
	 * string.
	 */
	public String getUrl() {
		if (url == null)
			url = "";
		return url;
	}

	public String getUrl_small() {
		if (url_small == null)
			url_small = "";
		return url_small;
	}

	public void setCacheTime(Date cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPictype(int pictype) {
		this.pictype = pictype;
	}

	public void setTvshow_id(int tvshow_id) {
		this.tvshow_id = tvshow_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrl_small(String url_small) {
		this.url_small = url_small;
	}

}

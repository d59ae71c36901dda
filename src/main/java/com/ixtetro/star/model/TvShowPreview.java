/*
 * Holds one preview entry for a show as a JSON object with no table mapping. Its two text getters
 * return an empty string in place of null.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class TvShowPreview implements IJsonable {

	@JSONField(name = "id")
	int id;

	@JSONField(name = "tvshow_id")
	int tvshow_id;

	@JSONField(name = "preview")
	String preview;

	@JSONField(name = "preview_name")
	String preview_name;

	@JSONField(name = "js")
	int js;

	public int getId() {
		return id;
	}

	public int getJs() {
		return js;
	}

	/**
	 * A null value is swapped for an empty string and stored back in the field, so callers can use
	 * the result without a null check.
	 */
	public String getPreview() {
		if (preview == null)
			preview = "";
		return preview;
	}

	public String getPreview_name() {
		if (preview_name == null)
			preview_name = "";
		return preview_name;
	}

	public int getTvshow_id() {
		return tvshow_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJs(int js) {
		this.js = js;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public void setPreview_name(String preview_name) {
		this.preview_name = preview_name;
	}

	public void setTvshow_id(int tvshow_id) {
		this.tvshow_id = tvshow_id;
	}

}

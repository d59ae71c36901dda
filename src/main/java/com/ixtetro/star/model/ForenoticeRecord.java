/*
 * Holds one TV show for the xUtils table tb_tvshow and for JSON, with its episode previews as a
 * nested list; only getters and setters, no logic.
 */
package com.ixtetro.star.model;

import com.ixtetro.common.IJsonable;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import java.util.Date;
import java.util.List;

/**
 * A TV show: its text, presenters and episode previews; type and cacheTime mark cached rows.
 */
@Table(name = "tb_tvshow")
public class ForenoticeRecord implements IJsonable {

	/**
	 * Kept as given, not generated, so a cached show keeps the id it arrived with.
	 */
	@NoAutoIncrement
	int id;

	String name;

	String content;

	String presenter;

	int js;

	/**
	 * Null until set, so a show read without previews has no list rather than an empty one.
	 */
	List<TvShowPreview> previews;

	int type;

	/**
	 * Null until set; nothing here compares it with the clock.
	 */
	Date cacheTime;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getPresenter() {
		return presenter;
	}

	public int getJs() {
		return js;
	}

	public List<TvShowPreview> getPreviews() {
		return previews;
	}

	public int getType() {
		return type;
	}

	public Date getCacheTime() {
		return cacheTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPresenter(String presenter) {
		this.presenter = presenter;
	}

	public void setJs(int js) {
		this.js = js;
	}

	public void setPreviews(List<TvShowPreview> previews) {
		this.previews = previews;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCacheTime(Date cacheTime) {
		this.cacheTime = cacheTime;
	}
}

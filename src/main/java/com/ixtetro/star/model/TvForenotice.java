/*
 * Holds one guide programme for the xUtils table tb_forenotice and for JSON, carrying its show
 * record and images as nested objects. Apart from plain accessors, identity is by id alone, so
 * lists and hash sets treat two copies of one programme as the same.
 */
package com.ixtetro.star.model;

import com.ixtetro.common.IJsonable;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import java.util.Date;
import java.util.List;

/**
 * One programme in a channel's guide: name (pn), start (pt) and end (et), properties (pp), its show (fid, or fid2 when set). type 1 marks an appointment, playDate and cacheDate the cached day.
 */
@Table(name = "tb_forenotice")
public class TvForenotice implements IJsonable {

	/**
	 * Kept as given, not generated; equals and hashCode depend on it, so changing it while the
	 * object sits in a hash set loses it there.
	 */
	@NoAutoIncrement
	int id;

	int channel_id;

	int fid;

	int fid2;

	String pn;

	/**
	 * Both dates stay null until set; nothing here checks that the end follows the start.
	 */
	Date pt;

	Date et;

	String pp;

	String stype;

	int js;

	ForenoticeRecord tvshow;

	List<TvShowImage> tvshowImgs;

	int type;

	/**
	 * The played day is kept as text, while cacheDate is a Date; nothing here converts between
	 * them.
	 */
	String playDate;

	Date cacheDate;

	public int getId() {
		return id;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public int getFid() {
		return fid;
	}

	public int getFid2() {
		return fid2;
	}

	public String getPn() {
		return pn;
	}

	public Date getPt() {
		return pt;
	}

	public Date getEt() {
		return et;
	}

	public String getPp() {
		return pp;
	}

	public String getStype() {
		return stype;
	}

	public int getJs() {
		return js;
	}

	public ForenoticeRecord getTvshow() {
		return tvshow;
	}

	public List<TvShowImage> getTvshowImgs() {
		return tvshowImgs;
	}

	public int getType() {
		return type;
	}

	public String getPlayDate() {
		return playDate;
	}

	public Date getCacheDate() {
		return cacheDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setFid2(int fid2) {
		this.fid2 = fid2;
	}

	public void setPn(String pn) {
		this.pn = pn;
	}

	public void setPt(Date pt) {
		this.pt = pt;
	}

	public void setEt(Date et) {
		this.et = et;
	}

	public void setPp(String pp) {
		this.pp = pp;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public void setJs(int js) {
		this.js = js;
	}

	public void setTvshow(ForenoticeRecord tvshow) {
		this.tvshow = tvshow;
	}

	public void setTvshowImgs(List<TvShowImage> tvshowImgs) {
		this.tvshowImgs = tvshowImgs;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPlayDate(String playDate) {
		this.playDate = playDate;
	}

	public void setCacheDate(Date cacheDate) {
		this.cacheDate = cacheDate;
	}

	/** One programme is one id, however often it was read from JSON (the favourites compare so). */
	@Override
	public boolean equals(Object o) {
		return this == o || (o instanceof TvForenotice && id == ((TvForenotice) o).id);
	}

	/**
	 * Returns the id, so objects equal by id share a hash: two copies with id 42 and different
	 * names both hash to 42 and collapse into one set entry.
	 */
	@Override
	public int hashCode() {
		return id;
	}
}

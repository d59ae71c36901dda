/*
 * Holds a notice, stored in tb_sys_notice and mapped by fastjson, with base and _en variants of
 * its name, detail and link, a begin and end time, an image as raw bytes, a deleted flag and two
 * matching rules. matchLangue tests a language code against the langue string. matchPackageName
 * tests a package name against the comma-separated package_names. Apart from these two checks the
 * class only stores values.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.util.Date;

@Table(name = "tb_sys_notice")
public class SysNotice implements IJsonable {

	@Id
	@JSONField(name = "id")
	private int id;

	@JSONField(name = "name")
	private String name;

	/**
	 * 英文描述
	 */
	@JSONField(name = "name_en")
	private String name_en;

	@JSONField(name = "detail")
	private String detail;

	/**
	 * 英文描述
	 */
	@JSONField(name = "detail_en")
	private String detail_en;

	@JSONField(name = "begin_time")
	private Date begin_time;

	@JSONField(name = "end_time")
	private Date end_time;

	/**
	 * The image is held as a byte array, and getImg and setImg pass the same array reference in
	 * and out.
	 */
	@JSONField(name = "img")
	private byte[] img;

	@JSONField(name = "package_names")
	private String package_names;

	@JSONField(name = "langue")
	private String langue;

	@JSONField(name = "deleted")
	private boolean deleted;

	@JSONField(name = "link")
	private String link;
	/**
	 * 英文链接
	 */
	@JSONField(name = "link_en")
	private String link_en;

	@JSONField(name = "notice_number")
	private String notice_number;

	@JSONField(name = "remarks")
	private String remarks;

	public Date getBegin_time() {
		return begin_time;
	}

	public String getDetail() {
		return detail;
	}
	
	public String getDetail_en() {
		return detail_en;
	}

	public Date getEnd_time() {
		return end_time;
	}

	public int getId() {
		return id;
	}

	public byte[] getImg() {
		return img;
	}
	
	public String getLangue() {
		return langue;
	}

	public String getLink() {
		return link;
	}

	public String getLink_en() {
		return link_en;
	}

	public String getName() {
		return name;
	}

	public String getName_en() {
		return name_en;
	}

	public String getNotice_number() {
		return notice_number;
	}

	public String getPackage_names() {
		return package_names;
	}

	public String getRemarks() {
		return remarks;
	}

	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Turns lang into its decimal text and looks for it anywhere in langue. For example, langue
	 * "0,2" matches 0 and 2 but not 1, and a null lang becomes the text "null".
	 */
	public boolean matchLangue(Integer lang) {
		return langue != null && langue.contains("" + lang);
	}

	/**
	 * Returns true only when packageName exactly and case-sensitively equals one entry of
	 * package_names. A null or empty input on either side gives false.
	 */
	public boolean matchPackageName(String packageName) {
		if (packageName == null)
			return false;

		if (package_names == null || "".equals(package_names))
			return false;

		// Splits on commas with no trimming, so "a, b" yields " b", which does not match "b".
		String[] pns = package_names.split(",");
		// A string made only of commas, such as ",", splits to an empty array because trailing
		// empty strings are dropped, so this returns false.
		if (pns == null || pns.length <= 0)
			return false;

		for (int i = 0; i < pns.length; i++) {
			String pn = pns[i];
			// Empty entries, such as the leading one from ",a", are skipped before the comparison.
			if (pn != null && !"".equals(pn) && packageName.equals(pn))
				return true;
		}

		return false;
	}

	public void setBegin_time(Date begin_time) {
		this.begin_time = begin_time;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDetail_en(String detail_en) {
		this.detail_en = detail_en;
	}

	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(byte[] img) {
		this.img = img;
	}
	
	public void setLangue(String langue) {
		this.langue = langue;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLink_en(String link_en) {
		this.link_en = link_en;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public void setNotice_number(String notice_number) {
		this.notice_number = notice_number;
	}

	public void setPackage_names(String package_names) {
		this.package_names = package_names;
	}


	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}

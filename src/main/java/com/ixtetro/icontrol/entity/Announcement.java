/*
 * Carries one announcement whose JSON keys are fixed by the JSONField names. The app list and the
 * package list arrive as single comma-separated strings. getAppNOs and getPackageNames split those
 * strings into lists on first use and keep the result in a cache field.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Announcement implements IJsonable{

	@JSONField(name="id")
	private int id;//公告的id
	
	@JSONField(name="title_cn")
	private String title_cn;//公告中文标题
	
	@JSONField(name="title_en")
	private String title_en;//公告英文标题
	
	@JSONField(name="url_cn")
	private String url_cn;
	
	@JSONField(name="url_en")
	private String url_en;
	
	@JSONField(name="number")
	private String number;//公告序号
	
	@JSONField(name="start_time")
	private Date start_time;//公告开始时间
	
	@JSONField(name="end_time")
	private Date end_time;//公告结束时间
	
	@JSONField(name="app_nos")
	private String app_nos;
	
	@JSONField(name="package_names")
	private String package_names;
	
	@JSONField(name="visited")
	private boolean visited;//是否已读
	
	/**
	 * Cache for getAppNOs. Once it is non-null, later calls to setApp_nos do not change what
	 * getAppNOs returns.
	 */
	private List<Integer> mAppNOs;
	
	/**
	 * Cache for getPackageNames. Like mAppNOs, it is not cleared when setPackage_names is called.
	 */
	private List<String> mPackageNames;
	
	/**
	 * Returns null when app_nos is null or empty. It also returns null when splitting yields no
	 * usable pieces, and in that case it parses again on the next call. Example: "3,,x,7" splits
	 * into ["3","","x","7"]; the empty piece is skipped, "x" fails to parse and is dropped, and
	 * the result is [3, 7].
	 */
	public List<Integer> getAppNOs() {
		if(mAppNOs == null && app_nos !=null && !("".equals(app_nos))) {
			String[] apps = app_nos.split(",");
			if(apps != null && apps.length > 0) {
				String appNO = null;
				for(int i = 0; i < apps.length; i++) {
					appNO = apps[i];
					if(appNO != null && !"".equals(appNO)) {
						// The list is created before parsing, so an input such as "x" yields an
						// empty list rather than null.
						if(mAppNOs == null)
							mAppNOs = new ArrayList<>();
						
						try{
							mAppNOs.add(Integer.parseInt(appNO));
						}catch(NumberFormatException e) {
							
						}
						
					}
				}
			}
		}
		
		return mAppNOs;
	}
	
	public String getApp_nos() {
		return app_nos;
	}
	
	public Date getEnd_time() {
		return end_time;
	}
	
	public int getId() {
		return id;
	}
	
	public String getNumber() {
		return number;
	}
	
	/**
	 * Works like getAppNOs but keeps every non-empty piece as text. It does no parsing and no
	 * trimming, so "a, b" yields ["a", " b"].
	 */
	public List<String> getPackageNames(){
		if(mPackageNames == null && package_names !=null && !("".equals(package_names))) {
			String[] apkNames = package_names.split(",");
			if(apkNames != null && apkNames.length > 0) {
				String apkName = null;
				for(int i = 0; i < apkNames.length; i++){
					apkName = apkNames[i];
					
					if(apkName != null && !"".equals(apkName)) {
						if(mPackageNames == null)
							mPackageNames = new ArrayList<>();
						
						mPackageNames.add(apkName);
					}
				}
			}
		}
		
		return mPackageNames;
	}
	
	public String getPackage_names() {
		return package_names;
	}
	public Date getStart_time() {
		return start_time;
	}
	public String getTitle_cn() {
		return title_cn;
	}
	public String getTitle_en() {
		return title_en;
	}
	public String getUrl_cn() {
		return url_cn;
	}
	public String getUrl_en() {
		return url_en;
	}
	public boolean isVisited() {
		return visited;
	}
	public void setApp_nos(String app_nos) {
		this.app_nos = app_nos;
	}
	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setPackage_names(String package_names) {
		this.package_names = package_names;
	}
	public void setStart_time(Date start_time) {
		this.start_time = start_time;
	}
	public void setTitle_cn(String title_cn) {
		this.title_cn = title_cn;
	}
	public void setTitle_en(String title_en) {
		this.title_en = title_en;
	}
	public void setUrl_cn(String url_cn) {
		this.url_cn = url_cn;
	}
	public void setUrl_en(String url_en) {
		this.url_en = url_en;
	}
	public void setVisited(boolean visited) {
		this.visited = visited;
	}
	
}

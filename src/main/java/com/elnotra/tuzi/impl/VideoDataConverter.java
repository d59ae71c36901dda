/*
 * Turns raw JSON from the two video sources into the app's common beans. Youku payloads are parsed
 * into their own bean types and then mapped field by field to the Tuzi shapes, while Tuzi payloads
 * parse straight into them. The parse dispatchers choose the route by VideoSource, so callers get
 * one bean type whatever the source. Category trees come from bundled asset files, whose text is
 * kept in static fields after the first read and searched by findCategoryName and findTagName. A
 * Wi-Fi check against the application context sits alongside.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoDataBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.TuziVideoTvsDataBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.util.AppUtils;
import com.elnotra.video.youku.entity.YouKuSearchListBean;
import com.elnotra.video.youku.entity.YouKuSearchSuggestListBean;
import com.elnotra.video.youku.entity.YouKuSearchVideoBean;
import com.elnotra.video.youku.entity.YouKuVideoBean;
import com.elnotra.video.youku.entity.YouKuVideoDetailBean;
import com.elnotra.video.youku.entity.YouKuVideoListBean;
import com.elnotra.video.youku.entity.YouKuVideoTvBean;
import com.elnotra.video.youku.entity.YouKuVideoTvsListBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoDataConverter {

	/**
	 * Asset text is held across calls, with null meaning it has not been read yet. Only the text
	 * is kept, so each getBigCategory call parses a new bean from it.
	 */
	public static String tuziCategoryJson = null;
	public static String youkuCategoryJson = null;

	/* Convert YouKu JSON Object To Tuzi JSON Object*/
	/* 将优酷Json对象转换为Tuzi的Json对象*/
	public static TuziVideoBean convertSearchResult(YouKuSearchListBean bean){
		// Maps a Youku search result to a single page holding every hit: page and pages are "1"
		// and the page size equals the total count, so 14 hits give total 14 and pageSize 14.
		// Status becomes 200 only for a "success" status and is otherwise left at the bean's
		// default.
		TuziVideoBean convertedBean = new TuziVideoBean();
		/*convert status*/
		if (bean.getStatus().equals("success"))
			convertedBean.setStatus(200);
		/********Video data begin********/
		TuziVideoDataBean videoData = new TuziVideoDataBean();
		videoData.setTotal(String.valueOf(bean.getVideototalcount()));
		if(bean.getVideototalcount() > 0)
			videoData.setPages("1");
		else
			videoData.setPages("1");
		videoData.setPage("1");
		videoData.setPageSize(String.valueOf(bean.getVideototalcount()));
		List<TuziVideoItemBean> veList = new ArrayList<TuziVideoItemBean>();
		/***video list***/
		for(YouKuSearchVideoBean yVideoBean : bean.getVideoinfos()){
			TuziVideoItemBean tuziVideoInstance = new TuziVideoItemBean();
			tuziVideoInstance.setVideoSource(VideoSource.YOUKU.getValue());
			tuziVideoInstance.setVid(yVideoBean.getVideoid());
			tuziVideoInstance.setIsend("0");
			tuziVideoInstance.setName(yVideoBean.getVideoname());
			tuziVideoInstance.setCover(yVideoBean.getSmall_vertimgurl());
			tuziVideoInstance.setTnum("2");
			tuziVideoInstance.setDesc(yVideoBean.getVideodescription());
			StringBuilder starringBuilder = new StringBuilder();
			// Actors are joined with "/" and no leading separator, so [A, B, C] becomes "A/B/C".
			// Null or empty actors give an empty string.
			if (yVideoBean.getVideoactors()!=null && yVideoBean.getVideoactors().size()>0)
				for(int i=0; i<yVideoBean.getVideoactors().size(); i++){
					if(i==0)
						starringBuilder.append(yVideoBean.getVideoactors().get(i));
					else
						starringBuilder.append("/").append(yVideoBean.getVideoactors().get(i));
				}
			tuziVideoInstance.setStarring(starringBuilder.toString());
			veList.add(tuziVideoInstance);
		}
		videoData.setList((ArrayList<TuziVideoItemBean>) veList);
		/***video list***/
		/********Video data end********/
		convertedBean.setData(videoData);
		return convertedBean;
	}
	
	/**
	 * Keeps only each suggestion's keyword, as an item name tagged with the Youku source. Of the
	 * page fields, only the total is set.
	 */
	public static TuziVideoBean convertSearchSuggest(YouKuSearchSuggestListBean bean){
		TuziVideoBean convertedBean = new TuziVideoBean();
		/*convert status*/
		if (bean.getStatus().equals("success"))
			convertedBean.setStatus(200);
		/********Video data begin********/
		TuziVideoDataBean videoData = new TuziVideoDataBean();
		videoData.setTotal(String.valueOf(bean.getTotal()));
		List<TuziVideoItemBean> veList = new ArrayList<TuziVideoItemBean>();
		/***video list***/
		for(YouKuSearchSuggestListBean.YoukuSearchSuggestBean sBean : bean.getResults()){
			TuziVideoItemBean tuziVideoInstance = new TuziVideoItemBean();
			tuziVideoInstance.setName(sBean.getKeyword());
			tuziVideoInstance.setVideoSource(VideoSource.YOUKU.getValue());
			veList.add(tuziVideoInstance);
		}
		videoData.setList((ArrayList<TuziVideoItemBean>) veList);
		/***video list***/
		/********Video data end********/
		convertedBean.setData(videoData);
		return convertedBean;
	}
	
	/**
	 * Maps one page of a Youku listing. The showid becomes vid while the Youku vid is kept
	 * separately, and the page number and page size come from pg and pz.
	 */
	public static TuziVideoBean convertVideoList(YouKuVideoListBean bean){
		TuziVideoBean convertedBean = new TuziVideoBean();
		/*convert status*/
		if (bean.getStatus().equals("success"))
			convertedBean.setStatus(200);
		/********Video data begin********/
		TuziVideoDataBean videoData = new TuziVideoDataBean();
		videoData.setTotal(String.valueOf(bean.getTotal()));
		// Division rounds up so a partial last page counts, e.g. total 25 with pz 10 gives 3
		// pages; pz of 0 throws ArithmeticException.
		videoData.setPages(String.valueOf((bean.getTotal() + bean.getPz() - 1)/bean.getPz()));
		videoData.setPage(String.valueOf(bean.getPg()));
		videoData.setPageSize(String.valueOf(bean.getPz()));
		List<TuziVideoItemBean> veList = new ArrayList<TuziVideoItemBean>();
		/***video list***/
		TuziVideoItemBean tuziVideoInstance = new TuziVideoItemBean();
		int pos = 0;
		for(YouKuVideoBean yVideoBean : bean.getResults()){
			tuziVideoInstance = new TuziVideoItemBean();
			tuziVideoInstance.setVideoSource(VideoSource.YOUKU.getValue());
			tuziVideoInstance.setVid(yVideoBean.getShowid());
			tuziVideoInstance.setIsend(String.valueOf(yVideoBean.getCompleted()));
			tuziVideoInstance.setYoukuvid(yVideoBean.getVid());
			tuziVideoInstance.setName(yVideoBean.getShowname());
			// The middle vertical image is preferred, and the big one is used only when it is
			// null.
			tuziVideoInstance.setCover(yVideoBean.getImgv_middle()==null?yVideoBean.getImgv_big():yVideoBean.getImgv_middle());
			tuziVideoInstance.setTnum(String.valueOf(yVideoBean.getTotal())); //set up TV amount
			// unum is set only when completed is 0, from the digits extractDigits pulls out of the
			// middle stripe text.
			if(yVideoBean.getCompleted()==0) //not completed
				tuziVideoInstance.setUnum(AppUtils.extractDigits(yVideoBean.getMiddle_stripe()));
			// Duration is read as two colon-separated fields and stored as first*60 + second, so
			// "12:34" gives 754. A value without a colon throws ArrayIndexOutOfBoundsException and
			// a non-numeric field throws NumberFormatException, either of which ends the whole
			// conversion.
			String durationStr = yVideoBean.getDuration();
			String durationSharsStr = durationStr.split(":")[0];
			String durationSecondsStr = durationStr.split(":")[1];
			int duration = Integer.valueOf(durationSharsStr)*60 + Integer.valueOf(durationSecondsStr);
			tuziVideoInstance.setMins(String.valueOf(duration));
			veList.add(tuziVideoInstance);
			pos ++;
		}
		videoData.setList((ArrayList<TuziVideoItemBean>) veList);
		/***video list***/
		/********Video data end********/
		convertedBean.setData(videoData);
		return convertedBean;
	}
	
	/**
	 * Gives a category tree for the source, treating null as TUZI; a source other than TUZI or
	 * YOUKU gets null. Each source's asset file is read only while its cached text is null, and
	 * that text is parsed into a new bean on every call.
	 */
	public static TuziVideoBigCategoryBean getBigCategory(VideoSource source, Context context){
		if (source==null) //if video source is null use tuzi
			source = VideoSource.TUZI;
		TuziVideoBigCategoryBean categoryBean = null;

		//使用缓存减少资源获取
		if (source == VideoSource.TUZI) {
			if (null == tuziCategoryJson) {
				tuziCategoryJson = readAssetText("file/category.txt", context);
			}
			categoryBean = JSON.parseObject(tuziCategoryJson, TuziVideoBigCategoryBean.class);
		}else
			if (source == VideoSource.YOUKU) {
				if (null == youkuCategoryJson) {
					youkuCategoryJson = readAssetText("file/youku.txt", context);
				}
				categoryBean = JSON.parseObject(youkuCategoryJson, TuziVideoBigCategoryBean.class);
		}
		return categoryBean;
	}

	/**
	 * Returns null unless the status is "success". Otherwise it fills only the show id, the source
	 * and the performer names joined with "/", so performers A and B give "A/B".
	 */
	public static TuziVideoItemBean convertVideoDetail(YouKuVideoDetailBean bean){
		TuziVideoItemBean videoDetail = new TuziVideoItemBean();
		/*convert status*/
		if (bean.getStatus().equals("success")) {
			YouKuVideoDetailBean.YouKuVideoDetail yvd = bean.getResults();
			videoDetail.setVid(yvd.getShowid());
			videoDetail.setVideoSource(VideoSource.YOUKU.getValue());
			StringBuilder starringBuilder = new StringBuilder();
			if (yvd.getPerformer()!=null && yvd.getPerformer().size()>0)
				for(int i=0; i<yvd.getPerformer().size(); i++){
					if(i==0)
						starringBuilder.append(yvd.getPerformer().get(i).getName());
					else
						starringBuilder.append("/").append(yvd.getPerformer().get(i).getName());
				}
			videoDetail.setStarring(starringBuilder.toString());
		}else
			videoDetail = null;
		return videoDetail;
	}
	
	/**
	 * Maps a Youku episode list, setting only pageSize on the data, from pz. For each episode,
	 * videoid becomes the id, the stage number becomes num, and the duration, converted to int,
	 * becomes the mins text.
	 */
	public static TuziVideoTvsBean convertVideoTvsList(YouKuVideoTvsListBean bean){
		TuziVideoTvsBean convertedBean = new TuziVideoTvsBean();
		/*convert status*/
		if (bean.getStatus().equals("success"))
			convertedBean.setStatus(200);
		/********Data begin********/
		TuziVideoTvsDataBean data = new TuziVideoTvsDataBean();
		data.setPageSize(String.valueOf(bean.getPz()));
		/***Tv Item list***/
		List<TuziVideoTvsItemBean> tvList = new ArrayList<TuziVideoTvsItemBean>();
		for(YouKuVideoTvBean yTvBean : bean.getResults()){
			TuziVideoTvsItemBean tvItem = new TuziVideoTvsItemBean();
			tvItem.setId(yTvBean.getVideoid());
			tvItem.setName(yTvBean.getTitle());
			tvItem.setNum(String.valueOf(yTvBean.getShow_videostage()));
			tvItem.setCover(yTvBean.getImg());
			tvItem.setMins(String.valueOf((int)yTvBean.getDuration()));
			tvList.add(tvItem);
		}
		data.setList(tvList);
		/***Tv Item list***/
		/********Data end********/
		convertedBean.setData(data);
		return convertedBean;
	}

	/* Convert YouKu JSON Object To Tuzi JSON Object End*/
	
	public static String findCategoryName(VideoSource source, String categoryCode, Context context){
		// Searches the source's category list in order for the first entry whose tiqiaacate equals
		// the code and returns its category name. It returns null when nothing matches or when the
		// tree is missing or empty.
		String categoryName = null;
		TuziVideoBigCategoryBean bigCategoryBean;
		bigCategoryBean = VideoDataConverter.getBigCategory(source, context);
		if (bigCategoryBean != null)
			if (bigCategoryBean.getData()!=null && bigCategoryBean.getData().size()>0)
				for(TuziVideoBigCategoryDataBean dataBean : bigCategoryBean.getData()){
					if(dataBean.getTiqiaacate().equals(categoryCode)){
						categoryName = dataBean.getCategory();
						break;
					}
				}
		return categoryName;
	}

	public static String findTagName(VideoSource source, String categoryCode, String tagCode, Context context){
		String tagName = null;
		TuziVideoBigCategoryBean bigCategoryBean;
		bigCategoryBean = VideoDataConverter.getBigCategory(source, context);
		if (bigCategoryBean != null)
			if (bigCategoryBean.getData()!=null && bigCategoryBean.getData().size()>0)
				for(TuziVideoBigCategoryDataBean dataBean : bigCategoryBean.getData()){
					// A null or blank category code searches the tags of every category and
					// returns the first tag whose tiqiaatag matches. Otherwise only categories
					// whose tiqiaacate equals the code are searched, and no match gives null.
					if(categoryCode==null || categoryCode.trim().equals(""))
						for(TuziVideoBigCategoryTagsBean tagsBean : dataBean.getTags()){
							if(tagsBean.getTiqiaatag().equals(tagCode)){
								tagName = tagsBean.getTag();
								return tagName;
							}
						}
					else if (dataBean.getTiqiaacate().equals(categoryCode))
						for(TuziVideoBigCategoryTagsBean tagsBean : dataBean.getTags()){
							if(tagsBean.getTiqiaatag().equals(tagCode)){
								tagName = tagsBean.getTag();
								return tagName;
							}
						}
				}
		return tagName;
	}
	
	/**
	 * Reads the whole asset as UTF-8 text in one read, sized by available(). Any exception is
	 * swallowed and the initial empty result is returned.
	 */
	public static String readAssetText(String url, Context context){
		String result = "";
		InputStream is;
		try{
			is = context.getAssets().open(url);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			result = new String(buffer, "UTF-8");
		}catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Picks the parser by source: Tuzi JSON parses directly, Youku JSON is parsed and then
	 * converted, and any other source is treated as Tuzi. A null source throws
	 * NullPointerException at the switch.
	 */
	public static TuziVideoBean parseSearchResult(VideoSource source, String searchRe){
		TuziVideoBean tuziVideoSearch = null;
		switch (source) {
		case TUZI:
			tuziVideoSearch = parseTuziVideo(searchRe);
			break;
		case YOUKU:
			tuziVideoSearch = convertSearchResult(parseYouKuSearchList(searchRe));
			break;
		default:
			tuziVideoSearch = parseTuziVideo(searchRe);
			break;
		}
		return tuziVideoSearch;
	}
	
	public static TuziVideoBean parseTuziVideo(String json){
		return JSON.parseObject(json, TuziVideoBean.class);
	}
	
	public static YouKuVideoListBean parseYouKuVideoList(String json){
		return JSON.parseObject(json, YouKuVideoListBean.class);
	}
	
	public static TuziVideoTvsBean parseTuziVideoTvs(String json){
		return JSON.parseObject(json, TuziVideoTvsBean.class);
	}
	
	/**
	 * Parse errors here are logged and yield null instead of propagating.
	 */
	public static YouKuVideoTvsListBean parseYouKuVideoTvsList(String json){
		YouKuVideoTvsListBean youkuTvsBean = null;
		try {
			youkuTvsBean = JSON.parseObject(json, YouKuVideoTvsListBean.class);
		} catch (Exception e) {
			Log.e("转换",e.toString());
		}
		return youkuTvsBean;
	}
	
	public static YouKuSearchListBean parseYouKuSearchList(String json){
		return JSON.parseObject(json, YouKuSearchListBean.class);
	}
	
	public static YouKuSearchSuggestListBean parseYouKuSearchSuggestList(String json){
		return JSON.parseObject(json, YouKuSearchSuggestListBean.class);
	}
	
	public static YouKuVideoDetailBean parseYouKuVideoDetail(String json){
		return JSON.parseObject(json, YouKuVideoDetailBean.class);
	}
	
	/**
	 * Uses the same dispatch as parseSearchResult, with Youku listings going through
	 * convertVideoList.
	 */
	public static TuziVideoBean parseVideoList(VideoSource source, String videosRe){
		TuziVideoBean tuziVideos=null;
		switch (source) {
		case TUZI:
			tuziVideos = parseTuziVideo(videosRe);
			break;
		case YOUKU:
			tuziVideos = convertVideoList(parseYouKuVideoList(videosRe));
			break;
		default:
			tuziVideos = parseTuziVideo(videosRe);
			break;
		}
		return tuziVideos;
		
	}
	
	/**
	 * Uses the same dispatch for episode lists, with Youku data going through convertVideoTvsList.
	 */
	public static TuziVideoTvsBean parseVideoTvsList(VideoSource source, String tvsListRe){
		TuziVideoTvsBean tuziVideoTvsBean = null;
		switch (source) {
		case TUZI:
			tuziVideoTvsBean = parseTuziVideoTvs(tvsListRe);
			break;
		case YOUKU:
			tuziVideoTvsBean = convertVideoTvsList(parseYouKuVideoTvsList(tvsListRe));
			break;
		default:
			tuziVideoTvsBean = parseTuziVideoTvs(tvsListRe);
			break;
		}
		return tuziVideoTvsBean;
	}
	
	/**
	 * Unlike the other dispatchers, a source other than TUZI or YOUKU leaves the result null
	 * instead of falling back to Tuzi parsing.
	 */
	public static TuziVideoBean parseSuggestList(VideoSource source, String suggestRe){
		
		TuziVideoBean tuziVideoSuggest = null;
		switch (source) {
		case TUZI:
			tuziVideoSuggest = parseTuziVideo(suggestRe);
			break;
		case YOUKU:
			tuziVideoSuggest = convertSearchSuggest(parseYouKuSearchSuggestList(suggestRe));
			break;
		default:
			
			break;
		}
		return tuziVideoSuggest;
	}
	//是否wifi状态下
	public static boolean isWifiConnected(){
		// Checks every network the connectivity service reports and returns true as soon as one
		// with type name "WIFI" is connected. It returns false when the service or the list is
		// null, or when none match. It uses the application context, so callers pass none.
		ConnectivityManager connectivityManager = (ConnectivityManager) IControlApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) { 
			NetworkInfo[] netWorkInfo = connectivityManager.getAllNetworkInfo();
			if (netWorkInfo != null) { 
				for (NetworkInfo networkInfo : netWorkInfo) { 
					if (networkInfo.getTypeName().equals("WIFI") && networkInfo.isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

}

/*
 * Static cache spread over several SharedPreferences files, one for each kind of data: episode
 * control state, tag caches, column lists, the chosen top-level category, watch history and the
 * selected source. Each file handle sits in a static field that the first method to need it
 * fetches from AppPreferences. Objects are stored as fastjson strings and read back with a
 * TypeReference. A missing entry yields null, except in getBigCategory for TUZI and YOUKU and in
 * getVideoSource, which fall back to defaults.
 */
package com.elnotra.tuzi.entity;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elnotra.util.AppPreferences;

// sharedpreference 缓存
public class TuziVideosCacherManager {
	private static String videoCacheKey = "new_cache_tuzivideo_sharedpreference"; // 用于缓存小分类下的视频
	private static String tvsCacheKey = "new_cache_tuzivideo_tvs_sharedpreference"; // 用于缓存小分类下的栏目
	private static String categoryTagCacheKey = "new_cache_tuzivideo_category_tag"; // 用于缓存小分类下的标签
	private static String loveCategoryKey = "new_cache_love_category"; // 用于缓存用户喜爱的大分类
	private static String watchHistoryKey = "newcache_tvs_watch_history"; // 用于缓存用户的观看记录
	private static String tagsCacheKey = "cache_tuzivideo_tags_sharedpreference";// 用于缓存tags	
	private static String videoSourceKey = "cache_video_source_sharedpreference";// 缓存视频源
	private static String tvControlCacheKey = "cache_tuzivideo_control_sharedpreference";// 缓存选集控制
	
	private static SharedPreferences tagPrefs = null;
	private static SharedPreferences tvControlPrefs=null;
	private static SharedPreferences tvsPrefs = null;
	private static SharedPreferences loveCategoryPrefs = null;
	private static SharedPreferences videoSourcePrefs = null;	
	private static SharedPreferences watchHistoryPrefs = null;

	/**
	 * Overwrites any earlier state for the same video id. apply() updates the in-memory map at
	 * once but writes to disk asynchronously.
	 */
	public static void saveTvControlCacher(String videoid,TuziVideoTvControlCacher bean){
		if (tvControlPrefs==null) {
			tvControlPrefs=AppPreferences.getInstance().getSharedPreferences(tvControlCacheKey);
		}
		tvControlPrefs.edit().putString(videoid, JSON.toJSONString(bean)).apply();
	}
	
	/**
	 * Returns null when nothing was saved under videoid; otherwise it returns a new object rebuilt
	 * from the stored JSON.
	 */
	public static TuziVideoTvControlCacher getTvControlCacher(String videoid){
		if (tvControlPrefs==null) {
			tvControlPrefs=AppPreferences.getInstance().getSharedPreferences(tvControlCacheKey);
		}
		String json_Str=tvControlPrefs.getString(videoid, null);
		TuziVideoTvControlCacher bean=null;
		if (json_Str!=null) {
			bean=JSON.parseObject(json_Str, new TypeReference<TuziVideoTvControlCacher>(){});
		}
		return bean;
	}
	
	
	public static void saveTagCacher(VideoSource videoSource, String tag,
			TuziVideoTagCacher tagCacher) {

		if (tagPrefs == null) {
			tagPrefs = AppPreferences.getInstance().getSharedPreferences(tagsCacheKey);
		}
		// The key is the source's display name from VideoSource.toString, which reads a string
		// resource, joined directly with tag; for example, name "X" and tag "hot" give "Xhot".
		// getTagCacher must build the same key, and a different resource locale can yield
		// different keys.
		tagPrefs.edit().putString((videoSource.toString() + tag), JSON.toJSONString(tagCacher))
				.apply();
	}

	public static void saveTvsBean(String category, TuziVideoTvsBean tvsBean) {
		if (null == tvsPrefs) {
			tvsPrefs = AppPreferences.getInstance().getSharedPreferences(tvsCacheKey);
		}

		tvsPrefs.edit().putString(category, JSON.toJSONString(tvsBean)).apply();
	}
	
	public static void saveBigCategory(VideoSource videoSource, TuziVideoBigCategoryDataBean bean) {
		

		if (null == loveCategoryPrefs) {
			loveCategoryPrefs = AppPreferences.getInstance().getSharedPreferences(loveCategoryKey);
		}
		// Keyed by the same display name, so each source keeps at most one saved category and a
		// later save replaces it.
		loveCategoryPrefs.edit().putString(videoSource.toString(), JSON.toJSONString(bean)).apply();
	}
	
	public static TuziVideoTagCacher getTagCacher(VideoSource videoSource, String tag){

		if (tagPrefs == null) {
			tagPrefs = AppPreferences.getInstance().getSharedPreferences(tagsCacheKey);
		}
		String tagBeanStr = tagPrefs.getString((videoSource.toString() + tag), null);

		TuziVideoTagCacher tagCacher=null;
		if (tagBeanStr!=null) {
			tagCacher = JSON.parseObject(tagBeanStr, new TypeReference<TuziVideoTagCacher>(){});
		}
		return tagCacher;

	
	}

	
	
	public static TuziVideoBigCategoryDataBean getBigCategory(VideoSource videoSource) {
		
		if (null == loveCategoryPrefs) {
			loveCategoryPrefs = AppPreferences.getInstance().getSharedPreferences(loveCategoryKey);
		}
		TuziVideoBigCategoryDataBean bigCategoryBean = null;

		String bigCategoryBeanStr;
		bigCategoryBeanStr = loveCategoryPrefs.getString(videoSource.toString(), null);
		// With nothing saved, TUZI falls back to category "2" and YOUKU to "112", both with the
		// same fixed name. SEARCH with nothing saved falls into the parse branch with a null
		// string.
		if (null == bigCategoryBeanStr&&videoSource==VideoSource.TUZI) {
			bigCategoryBean = new TuziVideoBigCategoryDataBean();
			bigCategoryBean.setCategory("2");
			bigCategoryBean.setName("\u89c6\u9891\u70b9\u64ad");
		}else if(null == bigCategoryBeanStr&&videoSource==VideoSource.YOUKU){
			bigCategoryBean = new TuziVideoBigCategoryDataBean();
			bigCategoryBean.setCategory("112");
			bigCategoryBean.setName("\u89c6\u9891\u70b9\u64ad");
		}
		else {
			bigCategoryBean = JSON.parseObject(bigCategoryBeanStr,
					new TypeReference<TuziVideoBigCategoryDataBean>() {
					});
		}
		return bigCategoryBean;

	}

	/**
	 * Column lists are keyed by the raw category string, with no source prefix, unlike the tag and
	 * category caches. Returns null when nothing is stored.
	 */
	public static TuziVideoTvsBean getTvsBean(String category) {
		if (null == tvsPrefs) {
			tvsPrefs = AppPreferences.getInstance().getSharedPreferences(tvsCacheKey);
		}
		TuziVideoTvsBean tvsBean = null;

		String tvsBeanStr;
		tvsBeanStr = tvsPrefs.getString(category, null);

		if (null != tvsBeanStr) {
			tvsBean = JSON.parseObject(tvsBeanStr,
					new TypeReference<TuziVideoTvsBean>() {
					});
		}
		return tvsBean;
	}

	public static String getWatchHistory(String videokey) {
		if (null == watchHistoryPrefs) {
			watchHistoryPrefs = AppPreferences.getInstance().getSharedPreferences(watchHistoryKey);
		}
		// Watch history is an opaque string per videokey; null means nothing is saved, and
		// saveWatchHistory replaces the whole value.
		String history = watchHistoryPrefs.getString(videokey, null);
		return history;

	}

	public static void saveWatchHistory(String videokey, String history) {
		if (null == watchHistoryPrefs) {
			watchHistoryPrefs = AppPreferences.getInstance().getSharedPreferences(watchHistoryKey);
		}
		watchHistoryPrefs.edit().putString(videokey, history).apply();
	}
	
    //保存视频源
    public static void saveVideoSource(VideoSource videoSource) {
        if (null == videoSourcePrefs) {
            videoSourcePrefs = AppPreferences.getInstance().getSharedPreferences(videoSourceKey);
        }       

        // Stores the enum's int code rather than its localized name, so this entry does not depend
        // on resources. Its key is also the name of its preferences file.
        videoSourcePrefs.edit().putInt(videoSourceKey, videoSource.getValue()).apply();      
    }
    
    //获取视频源
    public static int getVideoSource() {
        if (null == videoSourcePrefs) {
            videoSourcePrefs = AppPreferences.getInstance().getSharedPreferences(videoSourceKey);
        }

        // Returns TUZI's code 1 when nothing is set. Callers get an int and can map it back with
        // VideoSource.getByValue, which returns null for unknown codes.
        int videoSourceBeanStr = videoSourcePrefs.getInt(videoSourceKey, VideoSource.TUZI.getValue());

        return videoSourceBeanStr;
    }
}

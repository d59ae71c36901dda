/*
 * Keeps the search history as a single string in SharedPreferences, with the newest term first and
 * every entry followed by a comma. The preferences file and the key inside it use the same name.
 * The handle is fetched lazily and kept in a static field.
 */
package com.elnotra.tuzi.entity;

import android.content.SharedPreferences;

import com.elnotra.util.AppPreferences;

// sharedpreference 搜索缓存
public class TuziSearchCacherManager {
	private static String cacheKey = "cache_tuzisearch_sharedpreference";
	private static SharedPreferences sharedPreferences = null;

	/**
	 * 保存搜索词，已存在的搜索词移到最前
	 */
	public static void saveSearchTerm(String term) {
		if (null == sharedPreferences) {
			sharedPreferences = AppPreferences.getInstance().getSharedPreferences(cacheKey);
		}
		// 前置逗号，使匹配只命中完整的搜索词
		String history = "," + getSearchHistory();
		StringBuilder builder = new StringBuilder(getSearchHistory());

		if (!history.contains("," + term + ",")) {
			builder.insert(0, term + ",");
			sharedPreferences.edit().putString(cacheKey, builder.toString()).apply();

		} else {
			String deleteStr = term + ",";
			// The index of ",term," in history equals the index of "term," in builder, because
			// history has one extra character at the front. For example, stored "a,b," with term
			// "b" gives 2; deleting "b," and inserting it at the front yields "b,a,".
			int startPosition = history.indexOf("," + term + ",");
			int endPosition = startPosition + deleteStr.length();
			builder.delete(startPosition, endPosition);
			builder.insert(0, term + ",");

			sharedPreferences.edit().putString(cacheKey, builder.toString()).apply();
		}
	}

	/**
	 * 获取所有历史搜索
	 * 
	 * @return 以逗号分隔的历史搜索，没有时返回空字符串
	 */
	public static String getSearchHistory() {
		if (null == sharedPreferences) {
			sharedPreferences = AppPreferences.getInstance().getSharedPreferences(cacheKey);
		}

		String historyStr = sharedPreferences.getString(cacheKey, "");

		return historyStr;
	}
	
	//清空搜索历史
	public static void clearSearchHistory() {
		sharedPreferences = AppPreferences.getInstance().getSharedPreferences(cacheKey);
		sharedPreferences.edit().putString(cacheKey, "").apply();		
	}

}

/*
 * Builds GET urls under host, URL-encoding each text parameter, and fetches them with 8-second
 * connect and read timeouts. Every public request returns the body decoded as UTF-8, or null when
 * the status is not 200 or anything throws. Each request is a fresh connection; nothing is shared
 * between calls.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.util.Log;

import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.log.IxtetroSdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests of the video servers. Each call answers the server's JSON text, or null when the
 * request fails; VideoDataConverter turns the text into beans. The servers are not part of this
 * app: {@link #host} names the one asked.
 */
public class VideoApi {

	/**
	 * Chosen once when the class loads; it ends in a slash, and each request path is appended to
	 * it directly.
	 */
	public static String host = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080/video/" : "http://203.0.113.10/video/";

	/**
	 * The search type as each source names it.
	 */
	public static String searchTypeCode(VideoSource source, SearchType type) {
		// For YOUKU the codes are words: Actor gives "actor", Director gives "director", and any
		// other type gives "showname".
		if (source == VideoSource.YOUKU) {
			switch (type) {
			case Actor:
				return "actor";
			case Director:
				return "director";
			default:
				return "showname";
			}
		}
		// Every other source, a null one included, gets ordinal plus one: VideoName gives "1" and
		// Director gives "3".
		return String.valueOf(type.ordinal() + 1);
	}

	public String listVideos(VideoSource source, String category, int page, int pageSize, String tag, Context context) {
		// A null category or tag is sent as an empty value; for example page 2 and size 20 end the
		// url with "&page=2&pagesize=20".
		return get("list?source=" + sourceOf(source) + "&category=" + encode(category) + "&tag=" + encode(tag)
				+ "&page=" + page + "&pagesize=" + pageSize);
	}

	public String search(VideoSource source, String text, String type, int page, int pageSize, Context context) {
		return get("search?source=" + sourceOf(source) + "&keyword=" + encode(text) + "&type=" + encode(type)
				+ "&page=" + page + "&pagesize=" + pageSize);
	}

	public String suggest(VideoSource source, String keyword, int page, int pageSize, Context context) {
		return get("suggest?source=" + sourceOf(source) + "&keyword=" + encode(keyword) + "&page=" + page
				+ "&pagesize=" + pageSize);
	}

	public String listEpisodes(VideoSource source, String vid, String total, Context context) {
		// The total argument is sent as the pagesize parameter, encoded like the text values.
		return get("tvs?source=" + sourceOf(source) + "&vid=" + encode(vid) + "&pagesize=" + encode(total));
	}

	public String getYoukuDetail(String vid) {
		return get("detail?source=" + VideoSource.YOUKU.getValue() + "&vid=" + encode(vid));
	}

	public String getFirstVideoItem(String vid, String num) {
		// Sends no source parameter, unlike the other requests.
		return get("play?vid=" + encode(vid) + "&num=" + encode(num));
	}

	private static int sourceOf(VideoSource source) {
		// A null source is sent as TUZI's value.
		return (source == null ? VideoSource.TUZI : source).getValue();
	}

	private static String encode(String value) {
		try {
			// A null value becomes an empty parameter; spaces encode as "+", so "a b" is sent as
			// "a+b".
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static String get(String path) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(host + path).openConnection();
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
			// Any status other than 200 returns null without reading the body, so a caller cannot
			// tell a server error from a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Reads until read returns -1 at the end of the stream; the whole body is buffered in
			// memory before it is decoded.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("VideoApi", path + " failed: " + e);
			return null;
		} finally {
			// Runs on every path, the early null return included, so each connection is released.
			if (conn != null)
				conn.disconnect();
		}
	}
}

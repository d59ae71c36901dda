/*
 * Sends live-TV channel changes to the current box and answers questions about its app list.
 * switchChannel maps a channel id through the static table to its 1-based position;
 * sendChannelChange then throttles, checks that the live TV app is listed and hands the HTTP
 * request to a new thread, which launches that app on the box first. Box state is read from
 * IControlApplication.getCurrentOtt() on each call, and the singleton fills the table once when
 * created.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OttManager {

	private static OttManager instance = null;

	/**
	 * Time in milliseconds of the last dispatched change; throttled or refused calls leave it
	 * unchanged.
	 */
	long lastChangeTime = 0;

	/**
	 * Channel id to its 1-based position in the initChannelMap array, the number actually sent to
	 * the box.
	 */
	private static Map<Integer, Integer> channelIdMap = new HashMap<Integer, Integer>();

	private OttManager() {
		initChannelMap();
	}

	/**
	 * No current box gives false. When the box lists no apps, the answer is its acceptsAnyApp()
	 * flag; otherwise the entry must equal one listed app.
	 */
	public static boolean isDeviceAvailable(AppEntry entry) {
		OttBox currentOtt = IControlApplication.getCurrentOtt();
		if (currentOtt == null) {
			return false;
		}
		List<AppEntry> entries = currentOtt.getApps();
		if (null == entries || entries.size() == 0) {
			if (IControlApplication.getCurrentOtt().acceptsAnyApp()) {
				return true;
			} else {
				return false;
			}
		}
		for (AppEntry ae : entries) {
			if (ae.equals(entry)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches against a probe entry that carries only the description; the loop never stops early,
	 * so the last matching app wins, and null means no match or no box.
	 */
	public static AppEntry findByDescription(String desc) {
		AppEntry dummy = new AppEntry();
		dummy.setDescription(desc);
		AppEntry appEntry = null;
		if (IControlApplication.getCurrentOtt() != null) {
			for (AppEntry entry : IControlApplication.getCurrentOtt().getApps()) {
				if (entry.matches(dummy)) {
					appEntry = entry;
				}
			}
		}
		return appEntry;
	}

	/**
	 * Returns true when throttled or dispatched, so the result never reflects the box's reply,
	 * which is only read on the worker thread.
	 */
	private boolean sendChannelChange(final int channelNum, final String ip) {
		long timeMillis = System.currentTimeMillis();
		// Within 2000 ms of the last dispatch nothing is sent: calls at 0 ms and 1500 ms send
		// once, one at 2100 ms sends again. The timestamp is stored only after the checks pass.
		if (timeMillis - lastChangeTime < 2000) {
			return true;
		}
		OttBox currentOtt = IControlApplication.getCurrentOtt();
		if (currentOtt == null) {
			return false;
		}
		if (!hasTvLiveApp()) {
			showNotInstalledTip();
			return false;
		}
		lastChangeTime = timeMillis;
		final String url = "http://" + ip + ":4000/changeChannel?params={token:abcde, channel_num:" + channelNum + "}";
		Log.e("OttManager", url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				BufferedReader reader;
				try {
					URL sUrl = new URL(url);
					connection = (HttpURLConnection) sUrl.openConnection();
				} catch (Exception e1) {
					return;
				}
				try {
					OttBox currentOtt = IControlApplication.getCurrentOtt();
					currentOtt.runApp("com.elinkway.tvlive2");
					connection.setConnectTimeout(8000);
					connection.setRequestProperty("accept", "*/*");
					connection.setRequestProperty("connection", "Keep-Alive");
					connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.connect();
					reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String line = reader.readLine();
					connection.disconnect();
					JSONObject json = new JSONObject(line);
					String retcode = json.getString("retcode");
					// On retcode 4001 the live TV app is started again, and after an 8-second wait
					// the request goes out once more.
					if (retcode.equals("4001")) {
						currentOtt.runApp("com.elinkway.tvlive2");
						Thread.sleep(8000);
						sendChangeChannel(channelNum, ip);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
					Logger.e("OttManager", "changeChannel.....!!!!!!!!!!!!!!!!!!!!!!..");
				} finally {
					connection.disconnect();
				}
			}
		}).start();
		return true;
	}

	/**
	 * Synchronous request run on the worker thread: 3000 ms connect timeout, keys and values
	 * quoted, empty token; the single response line is read and dropped, and every error is
	 * ignored.
	 */
	final void sendChangeChannel(int channelNum, String ip) {
	String url =	"http://" + ip + ":4000/changeChannel?params={\"token\":\"\",\"channel_num\":\"" + channelNum + "\"}";
		HttpURLConnection connection = null;
		BufferedReader reader;
		try {
			URL sUrl = new URL(url);
			connection = (HttpURLConnection) sUrl.openConnection();
		} catch (Exception e1) {
			return;
		}
		try {
			connection.setConnectTimeout(3000);
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.connect();
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line = reader.readLine();
			connection.disconnect();
		} catch (Exception e2) {

		} finally {
			connection.disconnect();
		}
	}

	public static OttManager getInstance() {
		if (null == instance) {
			instance = new OttManager();
		}
		return instance;
	}

	/**
	 * Position i maps to i + 1, e.g. id 1 to 1, id 3 to 2 and id 398 to 16.
	 */
	private void initChannelMap() {
		int[] arr = { 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 398, 400, 422, 423, 888, 399, 401, 2300, 46, 60, 44, 41, 43, 81, 34, 93, 39,
				49, 47, 51, 53, 55, 70, 48, 52, 56, 31, 50, 40, 54, 42, 58, 37, 592, 45, 35, 59, 69, 129, 558, 484, 416, 65, 38, 36, 57 };
		for (int i = 0; i < arr.length; i++) {
			channelIdMap.put(arr[i], i + 1);
		}
	}

	/**
	 * Callers must already have checked that a current box exists; a null app list counts as not
	 * installed.
	 */
	private boolean hasTvLiveApp() {
		List<AppEntry> apps = IControlApplication.getCurrentOtt().getApps();
		if (apps == null) {
			return false;
		}
		for (AppEntry entry : apps) {
			if ("com.elinkway.tvlive2".equals(entry.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Posting to the main looper lets this run from any thread.
	 */
	private void showNotInstalledTip() {
		new Handler(IControlApplication.getAppContext().getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.tip_tvhome),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	public boolean isOnline(String ip) {
		return false;
	}

	/**
	 * Only channelId decides the request; an id absent from the table returns false before
	 * anything is sent.
	 */
	public boolean switchChannel(String channelNum, int channelId) {
		OttBox ottBox = IControlApplication.getCurrentOtt();
		if (ottBox == null) {
			Logger.e("OttManager", "switchChannel.........currentOtt == null");
			return false;
		}
		String ip = ottBox.getHost();
		Integer id = channelIdMap.get(channelId);
		if (id == null) {
			Logger.e("OttManager", "switchChannel.........id == null");
			return false;
		}
		Logger.d("OttManager", "switchChannel.........changeChannel,  ip = " + ip);
		return sendChannelChange(id, ip);
	}
}

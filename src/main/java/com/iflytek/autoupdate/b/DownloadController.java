/*
 * Serves as the app-wide front end for starting downloads and for passing download and install
 * broadcasts on to registered listeners. getInstance builds the single controller. Building it
 * sets up the download manager for the app's package and registers a receiver that is handed this
 * controller, and handleBroadcast sends each intent to one of three notify methods. startDownload
 * fills in a target file path and looks up any task for the URL. Depending on that task's status,
 * it restarts the task through the manager, notifies listeners, removes a stale finished task, or
 * opens the package installer.
 */
package com.iflytek.autoupdate.b;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.autoupdate.e.Logger;
import com.iflytek.autoupdate.e.RequestParams;
import com.iflytek.autoupdate.e.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownloadController {

	private final static String TAG = "DownloadController";
	private static DownloadController instance = null;
	private static RequestParams defaultParams = null;
	
	private DownloadManager taskManager;
	private DownloadReceiver receiver;
	/**
	 * Keyed by app id, so a second listener added for the same id replaces the first; the order of
	 * notification follows the HashMap, not the order of registration.
	 */
	private HashMap<String, DownloadListener> listeners;
	private boolean registered = false;
	private Context context;
	
	/**
	 * Creates the controller on the first call only; later calls ignore their context argument and
	 * return the same object.
	 */
	public static DownloadController getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadController(context);
		}
		
		return instance;
	}
	
	private DownloadController(Context context) {		
		// Keeps the application context rather than the caller's, so the long-lived controller
		// holds no reference to an activity.
		this.context = context.getApplicationContext();
		
		// The manager returned here serves every task query, removal and start in this class.
		taskManager = DownloadManager.init(context, context.getApplicationInfo().packageName, true); 
		registerReceiver();
		defaultParams = new RequestParams();
		
		listeners = new HashMap<String, DownloadListener>();
	}
	
	/**
	 * Returns null for a null URL or when there is no manager; otherwise returns what the manager
	 * finds for that URL.
	 */
	public DownloadTask queryTask(String url) {
		DownloadTask task = null;
		if(url == null) {
			Logger.debug(TAG, "queryDownloadTask | url is null");
		} else {		
			if(taskManager != null) {
				task = taskManager.queryTask(url);
			}
		}
		
		return task;
	}
	
	/**
	 * Returns null, not an empty list, when there is no manager.
	 */
	public ArrayList<DownloadTask> getAllTasks() {
		if(taskManager != null) {
			return taskManager.getAllTasks();
		}
		
		return null;
	}
	
	/**
	 * Synchronized with addListener so another thread cannot change the map while it is being
	 * iterated.
	 */
	public synchronized void notifyListeners(int eventId, Intent intent) {
		if(listeners != null && listeners.size() > 0) {
			Set<Map.Entry<String, DownloadListener>> entries = listeners.entrySet();
			for(Map.Entry<String, DownloadListener> obj:entries) {
				obj.getValue().onEvent(eventId, intent);
			}
		}
	}
	
	public synchronized void notifyInstallChanged(Intent intent) {
		if(listeners != null && listeners.size() > 0) {
			Set<Map.Entry<String, DownloadListener>> entries = listeners.entrySet();
			for(Map.Entry<String, DownloadListener> obj:entries) {
				obj.getValue().onInstallChanged(intent);
			}
		}
	}
	
	public synchronized void notifyDownloadChanged(Intent intent) {
		if(listeners != null && listeners.size() > 0) {
			Set<Map.Entry<String, DownloadListener>> entries = listeners.entrySet();
			for(Map.Entry<String, DownloadListener> obj:entries) {
				obj.getValue().onDownloadChanged(intent);
			}
		}

	}
	
	/**
	 * A null appId is ignored without any log.
	 */
	public synchronized void addListener(String appId, DownloadListener listener) {
		if(appId != null) {
			listeners.put(appId, listener);
		}
	}
	
	/**
	 * Empty params are dropped with only a debug log, so listeners hear nothing in that case.
	 */
	public void startDownload(RequestParams params) {
		if(params.isEmpty()) {
			Logger.debug(TAG, "startPostDownload | download param is null");
		} else {
			startDownloadTask(params);
		}
	}
	
	private void startDownloadTask(RequestParams params) {
		if(params == null) {
			params = new RequestParams();
		}
		
		// file_path must be set before any start, because the manager receives these same params.
		params = fillFilePath(params);
		String url = params.getString("url");
		if(!TextUtils.isEmpty(url)) {
			DownloadTask task = taskManager.queryTask(url);
			int type = params.getInt("type", 0);
			
			Intent stateIntent = new Intent();
			if(task == null) {
				startDownload(type, url, params, -1, false);
			} else {				
				// Status 2, and any status not listed, restarts the task. Status 1 and status 0
				// only send events 20302 and 20307 with the URL attached. Status 3 checks the file
				// on disk.
				switch(task.getStatus()) {
					case 2:
						Logger.debug(TAG, "download task already exist, download status is running");
						startDownload(type, url, params, task.getId(), true);
						break;
					case 1:
						Logger.debug(TAG, "download task already exist, download status is pendding");
						stateIntent.putExtra("url", url);
						notifyListeners(20302, stateIntent);
						break;
					case 0:
						Logger.debug(TAG, "download task out of max download queue, waiting");
						stateIntent.putExtra("url", url);
						notifyListeners(20307, stateIntent);
						
						break;
					case 3:
						// When the stored path is empty, the finished task is left as it is and
						// nothing is reported.
						if(!TextUtils.isEmpty(task.getFilePath())) {
							File downloaded = new File(task.getFilePath());
							// The download counts as valid only if the file exists and its length
							// equals the recorded size. For example, a 1000-byte task whose file
							// holds 600 bytes is removed, and nothing is restarted or reported in
							// this call.
							if(downloaded == null || !downloaded.exists() || downloaded.length() != task.getFileSize()) {
								long taskId = task.getId();
								taskManager.removeTask(taskId);
							} else {
								// Type 1 opens the installer directly; any other type reports
								// event 20308 with the URL.
								if(type == 1) {
									Logger.debug(TAG, "install application");
									installApk(context, task.getFilePath());
								} else {
									stateIntent.putExtra("url", url);
									notifyListeners(20308, stateIntent);
								}
							}
						}
						break;
					default:
						startDownload(type, url, params, task.getId(), true);
				}
			}
		}
	}
		
	private void startDownload(int type, String url, RequestParams params, 
			long taskId, boolean exist) {
		
		// Only types 0 and 1 reach the manager; for any other type nothing is started.
		switch(type) {
			case 0:
				Logger.debug(TAG, "start get download default");
				if(exist) {
					taskManager.startDownloadService(type, url, params);
				} else {
					taskManager.startDownloadService(type, url, params);
				}
				break;
			case 1:
				Logger.debug(TAG, "start get download app");
				if(exist) {
					taskManager.startDownloadService(type, url, params);
				} else {
					taskManager.startDownloadService(type, url, params);
				}
				
				break;
		}
	}
	
	/**
	 * An existing file_path is kept as it is. Otherwise the path is the folder, a separator and
	 * the file name, so folder /data/x with name a.apk gives /data/x/a.apk. A folder that already
	 * ends in the separator gets none added. A null name leaves just the folder with a trailing
	 * separator. A given folder that is missing is created.
	 */
	private RequestParams fillFilePath(RequestParams params) {
		String path = null;
		path = params.getString("file_path");
		
		if(TextUtils.isEmpty(path)) {
			String folder = params.getString("folder_path");
			String fileName = params.getString("file_name");
			
			try {
				if(!TextUtils.isEmpty(folder)) {
					File folderFile = new File(folder);
					if(folderFile != null && !folderFile.exists()) {
						folderFile.mkdirs();
					}
				} else {
					folder = getDefaultFolder();
				}
				if(!folder.endsWith(File.separator)) {
					path = folder + File.separator;
				} else {
					path = folder;
				}
				if(fileName != null) {
					path = path + fileName;
				}			
				
			} catch(Exception e) {
				// After an exception, whatever path had been built so far, which may be null, is
				// still stored.
				Logger.error(TAG, "getFilePath has exception!");
			}
		
			params.put("file_path", path);
		}
		
		return params;
	}
	
	/**
	 * Uses the SD card when StorageUtils reports it available and internal app storage otherwise,
	 * both under download/AutoUpdate, and creates the directory if it is missing.
	 */
	private String getDefaultFolder() {
		String folder = null;
		try {
			if(StorageUtils.isSdcardAvailable()) {
				folder = StorageUtils.getSdcardPath() + "/download/AutoUpdate";
			} else {
				folder = context.getFilesDir().getAbsolutePath() + "/download/AutoUpdate";
			}
			
			File dirs = new File(folder);
			if(dirs != null && !dirs.exists()) {
				dirs.mkdirs();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return folder;
	}
	
	public void installApk(Context context, String filePath) {
		if(!TextUtils.isEmpty(filePath)) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + filePath),
					"application/vnd.android.package-archive");
			context.startActivity(i);
		}
	}
	
	private void registerReceiver() {
		if(!registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.iflytek.download.waiting");
			filter.addAction("com.iflytek.download.pendding");
			filter.addAction("com.iflytek.download.running");
			filter.addAction("com.iflytek.download.stopped");
			filter.addAction("com.iflytek.download.error");
			filter.addAction("com.iflytek.download.finished");
			filter.addAction("com.iflytek.download.removed");
			filter.addAction("com.iflytek.download.allstopped");
			filter.addAction("com.iflytek.download.allremoved");
			filter.addAction(GroupService.ACTION_INSTALL_STATUS_CHANGED);
			filter.addAction(GroupService.ACTION_INSTALL_ERROR);
			receiver = new DownloadReceiver(this);
			context.registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * Error broadcasts pass their error_code extra, or 0 if it is absent, to onEvent as the event
	 * id. The two install actions go to onInstallChanged, and every other action goes to
	 * onDownloadChanged.
	 */
	void handleBroadcast(Intent intent) {
		if(intent != null) {
			String action = intent.getAction();
			if(action.equals("com.iflytek.download.error")) {
				int v = intent.getIntExtra("error_code", 0);
				
				Logger.debug(TAG, "ACTION_DOWNLOAD_ERROR:" + v);
				notifyListeners(v, intent);
			} else if(action.equals(GroupService.ACTION_INSTALL_STATUS_CHANGED)
					|| action.equals(GroupService.ACTION_INSTALL_ERROR)) {
				Logger.debug(TAG, "ACTION INSTALL STATUS CHANGED");
				notifyInstallChanged(intent);
			} else {
				Logger.debug(TAG, "ACTION DOWNLOAD STATUS CHANGED");
				notifyDownloadChanged(intent);
			}
		}		
	}
}

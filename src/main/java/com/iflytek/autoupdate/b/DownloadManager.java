/*
 * Process-wide gateway to the download service and the task database. Commands go out as Intents
 * to IFlytekDownloadService, with an action code in "com.iflytek.download.action" (1 start, 2
 * stop, 4 remove), and the service carries them out. Queries read DownloadDatabase directly and
 * close it after each read. getInstance returns null until init has run; only the first init
 * creates the instance and, if asked, loads the stored tasks.
 */
package com.iflytek.autoupdate.b;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;

import com.iflytek.autoupdate.IFlytekDownloadService;
import com.iflytek.autoupdate.e.ParamsEncoder;
import com.iflytek.autoupdate.e.RequestParams;

import java.util.ArrayList;

public class DownloadManager {

	private Context context;
	private DownloadDatabase database;
	private String packageName;
	
	private boolean autoStart = false;
	private int maxTasks;
	private SparseIntArray typeLimits;
	
	private boolean notifyEnabled = false;
	
	private static DownloadManager instance;
	
	private DownloadManager(Context context, String packageName) {
		this.context = context.getApplicationContext();
		this.packageName = packageName;
		database = new DownloadDatabase(context);
	}
	
	public static DownloadManager getInstance() {
		return instance;
	}
	
	public static DownloadManager init(Context context, String packageName, boolean initTask) {
		if(instance == null) {
			instance = new DownloadManager(context, packageName);
			if(initTask && instance != null) {
				DownloadDatabase db = instance.getDatabase();
				db.load();
			}
		}
		
		return instance;
	}
	
	/**
	 * Falls back to 20 unless a positive limit is stored for the type. Example: a type with no
	 * entry reads 0 from the SparseIntArray, so 20 is returned.
	 */
	public int getLimit(int type) {
		int result = 20;
		if (typeLimits != null) {
			final int temp = typeLimits.get(type);
			if (temp > 0) {
				result = temp;
			}
		}
		
		return result;
	}
    
    /**
     * Returns 20212 when ParamsEncoder.verify rejects the appId, otherwise the status-based code
     * from getErrorCodeForTask, where 0 means there is no task for the url.
     */
    public int startDownloadIfValid(String url, String appId) {
    	int errorCode = 0;
    	if (ParamsEncoder.verify(0, appId)) {
    		errorCode = getErrorCodeForTask(url);
    	} else {
    		errorCode = 20212;
    	}

    	return errorCode;
	}
    
    public DownloadTask queryTask(String url) {
    	// Every query closes the database right after reading, so each call reopens it.
    	DownloadTask task = database.queryTask(url);
    	database.close();
		return task;
    }
    
	public void startDownloadService(int type, String url, RequestParams params) {
		Intent service = new Intent(context, IFlytekDownloadService.class);
		service.putExtra("com.iflytek.download.action", 1);
		service.putExtra("type", type);
		service.putExtra("url", url);
		service.putExtra("title", params.getString("title"));
		service.putExtra("md5", params.getString("md5"));
		service.putExtra("file_path", params.getString("file_path"));
		service.putExtra("file_path", params.getString("file_path"));
		// Flags not set in params use these defaults: visibility, foreground and range true; cover
		// and delete_db false.
		service.putExtra("visibility", params.getBoolean("visibility", true));
		service.putExtra("foreground", params.getBoolean("foreground", true));
		service.putExtra("range", params.getBoolean("range", true));
		service.putExtra("cover", params.getBoolean("cover", false));
		service.putExtra("delete_db", params.getBoolean("delete_db", false));
		context.startService(service);
	}
	
	public void stopTask(long taskId) {
		Intent service = new Intent(context, IFlytekDownloadService.class);
		service.putExtra("com.iflytek.download.action", 2);
		service.putExtra("id", taskId);
		context.startService(service);
	}
	
	public int getMaxTasks() {
		// A non-positive maxTasks means the default of 20.
		return maxTasks > 0 ? maxTasks : 20;
	}
	
	public int getErrorCodeForTask(String url) {
		DownloadTask task = queryTask(url);
		int errorCode = 0;
		if (task == null) {
			//当前任务不存在，返回无错误
			
		} else {
			// Status 2 gives 20302, 4 or 5 give 20303, and any other existing status, including a
			// finished task, gives 20305.
			switch (task.getStatus()) {
			case 2:
				//当前任务正在下载中
				errorCode = 20302;
				break;
			case 4:
			case 5:
				errorCode = 20303;
				break;

			default:
				errorCode = 20305;
				break;
			}
		}						
		
		return errorCode;
	}

	public void removeTask(long taskId) {
		Intent service = new Intent(context, IFlytekDownloadService.class);
		service.putExtra("com.iflytek.download.action", 4);
		service.putExtra("id", taskId);
		context.startService(service);
	}
	
	public DownloadTask getTaskById(long taskId) {
		DownloadTask task = database.queryTaskById(taskId);
		database.close();
		
		return task;
	}
	
	public ArrayList<DownloadTask> getAllTasks() {
		ArrayList<DownloadTask> tasks = database.queryAllTasks();
		database.close();
		
		return tasks;
	}
	
	public DownloadDatabase getDatabase() {
		return database;
	}

}

/*
 * Background service that runs one shooting schedule. onStart holds a partial wake lock, reads
 * delay, interval and count from the intent, parses the remote key from JSON and starts a
 * DelayedTimeTask. The handler turns three message codes into work: delay and interval ticks are
 * rebroadcast to the select screen, and the finish message sends the key's infrared codes and then
 * reports. onDestroy releases the lock, unregisters the receiver and cancels both tasks.
 */
package com.ixtetro.camera;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.InfraredSender;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.RemoteKey;

public class CameraService extends Service {

	private final String TAG = "CameraService";
	/**
	 * Message codes the handler switches on; finishMsg carries the count in arg1 and a finished
	 * flag in arg2.
	 */
	final int delayedTimeMsg = 1011;
	final int intervalTimeMsg = 1121;
	final int finishMsg = 0;
	/**
	 * True when the requested count is 0, meaning shots repeat without a limit.
	 */
	boolean circulation = false;
	private CameraServiceReceiver statusReceiver;

	int delaySeconds = 0;
	int intervalSeconds = 0;
	int count = 0;
	int pending = 0;
	private DelayedTimeTask countdownTask;
	IntervalTimeTask statusTask;
	/**
	 * Copies of the starting delay and interval kept alongside the working values.
	 */
	public int delayedSecondsCopy = 0;
	int intervalSecondsCopy = 0;
	/**
	 * Starts equal to count and is reported as the count in interval-tick broadcasts.
	 */
	int index = 0;
	RemoteKey key;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case delayedTimeMsg:
				Log.d(TAG, "delayedTime()-----delayed_time=" + msg.arg1);
				sendStatusBroadcast(msg.arg1, intervalSeconds, count, 0);
				break;
			case intervalTimeMsg:
				Log.d(TAG, "intervalTime()-----interval_time=" + msg.arg1);
				sendStatusBroadcast(delaySeconds, msg.arg1,index, 0);
				break;

			case finishMsg:
				Logger.d(TAG, "DELAYED_FINiSH:--------send");
				// key is set only by onStart with extras, so a finish message needs a prior start.
				InfraredSender.getInstance().sendInfraredList(key.getInfrareds());
				Logger.d(TAG,"FINiSH---------delayed_second=" 
						+ delaySeconds + ";interval_second="
						+ intervalSeconds + ";count="+ msg.arg1
						+ ",over="+msg.arg2);
				sendStatusBroadcast(delaySeconds, intervalSeconds,
						msg.arg1, msg.arg2);
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {

		Logger.d(TAG,"onDestroy");
		super.onDestroy();
		releaseWakeLock();

		if (statusReceiver != null) {
			unregisterReceiver(statusReceiver);
		}
		if (countdownTask != null) {
			countdownTask.cancel(true);
			countdownTask = null;
		}
		if (statusTask != null) {
			statusTask.cancel(true);
			statusTask = null;
		}
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {

		// The lock is taken even when the intent or its extras are missing; acquireWakeLock does
		// nothing if one is already held.
		acquireWakeLock(this);

		if (intent != null) {
			Bundle param = intent.getExtras();
			if (param != null) {
				statusReceiver = new CameraServiceReceiver(CameraService.this);
				IntentFilter filter = new IntentFilter();
				filter.addAction("CAMERA.SELECT.ACTIVITY_START_RECEIVER");
				filter.addAction("intent_action_remote_deleted");
				this.registerReceiver(statusReceiver, filter);

				String content = param.getString("intent_params_camera_key");
				key = JSON.parseObject(content, RemoteKey.class);

				delaySeconds = param.getInt("DELAYED");
				intervalSeconds = param.getInt("INTERVAL");
				count = param.getInt("COUNT");
				index = count;

				delayedSecondsCopy = delaySeconds;
				intervalSecondsCopy = intervalSeconds;

				circulation = count == 0;
				Logger.d(TAG,"onStart------------------delayed_second="
						+ delaySeconds + ";interval_second=" + intervalSeconds
						+ ";count=" + count + ",circulation=" + circulation);

				// A second start cancels the running tasks, so the new values replace the old
				// schedule.
				if (countdownTask != null) {
					countdownTask.cancel(true);
				}
				if (statusTask != null) {
					statusTask.cancel(true);
				}
				countdownTask = new DelayedTimeTask(CameraService.this);
				countdownTask.execute(1000);
				super.onStart(intent, startId);
			}
		}
	}

	/**
	 * Bundle keys match the ones the select screen sends, plus OVER for the finished flag.
	 */
	final void sendStatusBroadcast(int delayed, int interval, int count, int over) {

		Intent changeIntent = new Intent();
		changeIntent.setAction("CAMERA.SELECT.ACTIVITY_RECEIVER");

		Bundle bl = new Bundle();
		bl.putInt("DELAYED", delayed);
		bl.putInt("INTERVAL", interval);
		bl.putInt("COUNT", count);
		bl.putInt("OVER", over);
		changeIntent.putExtras(bl);
		sendBroadcast(changeIntent);
	}

	/** keeps the CPU running while the service works */
	private static PowerManager.WakeLock wakeLock = null;

	private void releaseWakeLock() {

		Logger.d(TAG,"stop_____sCpuWakeLock=" + wakeLock);
		if (wakeLock != null) {
			Logger.d(TAG,"sCpuWakeLock !=null stop");
			wakeLock.release();
			wakeLock = null;
		}
	}

	private void acquireWakeLock(Context context) {
		if (wakeLock != null) {
			Logger.d(TAG,"sCpuWakeLock !=null ");
			return;
		} else {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
			wakeLock.acquire();
			Logger.d(TAG,"sCpuWakeLock=" + wakeLock);
		}

	}

}

/*
 * Runs one tick of a repeated air-conditioner sequence each time an alarm broadcast for a remote
 * arrives, with the remote id carried as the intent's data URI. For each remote, VariableManager
 * holds the repeats still left and the index of the next step. Each tick sends that step by
 * infrared and advances the index. After the last step of a round it decrements the repeats.
 * Results reach the screen only through local broadcasts. When the repeats run out, the counters
 * are reset, the running flag is cleared and the alarm is cancelled.
 */
package com.ixtetro.airadvancedset;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.elnotra.util.InfraredSender;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class	AlarmReceiver 	extends BroadcastReceiver
{
	private final String TAG = "AlarmReceiver";
	private static AlarmReceiver  instance;
		
	/**
	 * Cancel matches an alarm only if its PendingIntent has the same request code, receiver class
	 * and data URI, so the scheduling side must use 1121 and the remote id as data.
	 */
	private void cancelTimer(Context context,String remoteId)
	{
		Logger.d(TAG, "停止系统计时-----");
		Intent intnet  = new Intent(context.getApplicationContext(),AlarmReceiver.class);
		intnet.setData(Uri.parse(remoteId));
		PendingIntent sender = PendingIntent.getBroadcast(context,1121, intnet, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(sender);
	}
	
	public 	static 	AlarmReceiver 	getInstance(){
		
		if(instance==null){
			instance = new AlarmReceiver();
		}
		return instance;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String remoteId = intent.getData().toString();
		int count = VariableManager.getInstance().getAirCountSubtractNumber(remoteId);
		Logger.w(TAG, "启动了------------count="+count+"-----context="+context+",remoteId:"+remoteId);
		// With no repeats left there is no send and no counter change.
		if (count >= 1)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");    
			String date = sdf.format(new Date());
			List<AirAdvanceItem> list = VariableManager.getInstance().getSendsStateList(remoteId);
			if (list.size() != 0) 
			{
				int count_sends = VariableManager.getInstance().getAirCountSendsNumber(remoteId);
				// An index equal to the list size marks a finished round and wraps to 0 here. For
				// example, with 3 steps, a stored 3 sends step 0 next.
				if (count_sends == list.size()) 
				{
					count_sends = 0;
					VariableManager.getInstance().setAirCountSendsNumber(remoteId,count_sends);
				}
				Logger.w(TAG, "count_sends="+count_sends);
				AirAdvanceItem item = list.get(count_sends);

				Logger.i(TAG, "发送时间="+date);
				if (InfraredSender.getInstance().sendAirState(item.getRemote(), 
						item.getPower(),
						item.getMode(),
						item.getWind_amount(), 
						item.getTemp())) {
					
					if(VariableManager.getInstance().isVibratable()){
						DeviceUtil.vibrate(context);
					}
					
					Intent broadIntet = new Intent();
					broadIntet.setAction("action_air_remote_state_refrash_screen");
					
					broadIntet.putExtra("REMOTE_ID",item.getRemote()==null?"":item.getRemote().getId());
					LocalBroadcastManager.getInstance(context).sendBroadcast(broadIntet);
					
				}
				
				// Sent whether or not the infrared send succeeded. LocalBroadcastManager delivers
				// it later on the main thread, so listeners read the counters stored below.
				Intent broadIntet = new Intent();
				broadIntet.setAction("UPDATE_ITEM_BG_ALARM");
				LocalBroadcastManager.getInstance(context).sendBroadcast(broadIntet);

				// Last step of the round uses up one repeat; for example, 2 left becomes 1.
				if (count_sends == list.size() - 1)
				{
					count = count - 1;
					Logger.e(TAG, "count减少一次-----------count=" + count );
					if (count > 0) 
					{	
						Intent broad = new Intent();
						broad.setAction("AIR.ADVANCE.COUNT_ALARM");
						LocalBroadcastManager.getInstance(context).sendBroadcast(broad);
						VariableManager.getInstance().setAirCountSubtractNumber(remoteId,count);
						// Storing the size rather than 0 keeps the last row highlighted (size
						// minus one) until the next tick wraps it.
						VariableManager.getInstance().setAirCountSendsNumber(remoteId,list.size());
					}
					else if (count == 0) 
					{
						//停止操作
						VariableManager.getInstance().setAirOperation(remoteId,false);
						// Restores the remaining count to the configured one so the next run
						// starts full.
						VariableManager.getInstance().setAirCountSubtractNumber(remoteId,VariableManager.getInstance().getAirCountNumber(remoteId));
						VariableManager.getInstance().setAirCountSendsNumber(remoteId,0);
						Logger.w(TAG, "停止了------------------------AlarmReceiver-------count=" + count );
						Intent intentStop = new Intent();
						intentStop.setAction("AIR.ADVANCE.STOP_ALARM");
						LocalBroadcastManager.getInstance(context).sendBroadcast(intentStop);
						
						
						//停止系统计时
						cancelTimer(context,remoteId);
					}
				}
				else
				{
					count_sends = count_sends + 1;
					Logger.w(TAG, "count_sends加一次-----------count_sends=" + count_sends);
					VariableManager.getInstance().setAirCountSendsNumber(remoteId,count_sends);
				}
			}
		}
	}
	
}

/*
 * Shows the next TV program on a home screen widget and keeps it refreshed. onUpdate sets a tap
 * action that opens the app's welcome screen, then startUpdates sets a repeating alarm that starts
 * AppWidgetForTvService every 15 seconds until onDisabled cancels it. updateViews fills a
 * RemoteViews with the show's time range and a today, tomorrow or day-after prefix, the channel
 * name in the system language plus the current room's channel number, and the show name. When the
 * show's record is missing, the name arrives asynchronously and the widget is pushed again from
 * that callback. The channel list is cached in a static field shared by all calls.
 */
package com.elnotra.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.ForenoticeEventListener;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 定义App Widget的进行处理的实现类
 * 即接收更新的广播(广播就是一个触发机制),如果收到就进行请求更新
 * 
 *
 */
public class AppWidgetForTv extends AppWidgetProvider {

    static List<TvForenotice> tvShows = new ArrayList<TvForenotice>();
    static List<TvForenotice> tvShowCache = new ArrayList<TvForenotice>();
    static boolean showsLoaded = false;

    /**
     * Channel list loaded lazily by updateViews. It is reloaded only while null or empty, so a
     * later call retries after an empty load.
     */
    private static List<Channel> channels = new ArrayList<Channel>();
    static String TAG = "AppWidgetForTv";

    /**
     * 这里是更新显示界面的地方
     */
    static void updateViews(RemoteViews views, final TvForenotice tvForenotice, final Context context, final int appWidgetId) {
		String channelName = null;
		// Uses a 24-hour clock in the default time zone, so a show from 20:00 to 21:30 prints
		// "20:00-21:30".
		final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// A show with no start or no end time hides the time view. The "N/A" text is only set, not
		// shown.
		if (tvForenotice == null || tvForenotice.getEt() == null || tvForenotice.getPt() == null) {
			views.setViewVisibility(R.id.txtview_tvshow_time, View.GONE);
			views.setTextViewText(R.id.txtview_tvshow_time, "N/A");
		}else{
			views.setViewVisibility(R.id.txtview_tvshow_time, View.VISIBLE);
			Calendar cal = Calendar.getInstance();

			Calendar forenoticeCal = Calendar.getInstance();
			forenoticeCal.setTime(tvForenotice.getPt());
			// Whole local dates between today and the show, so a show on the 15th seen on the 14th
			// gives 1, meaning tomorrow. Values other than 0, 1 and 2 leave the day prefix empty.
			int subDay = (int) (localDay(forenoticeCal) - localDay(cal));
			String day = "";
			switch (subDay) {
			case 0:
				day = context.getResources().getString(R.string.txt_forenote_date_today);
				break;
			case 1:
				day = context.getResources().getString(R.string.txt_forenote_date_tomorrow);
				break;
			case 2:
				day = context.getResources().getString(R.string.txt_forenote_date_day_after_tomorrow);
				break;
			}
			// With the prefix resolved, the text reads like "<tomorrow> 20:00-21:30". When the
			// prefix is empty the text starts with a space.
			views.setTextViewText(R.id.txtview_tvshow_time, day + " " +sdf.format(tvForenotice.getPt()) +"-"+ sdf.format(tvForenotice.getEt()));	
		}		
		if(channels==null||channels.size()<=0){
			channels = DataBaseManager.getInstance().loadChannels();
		}
		Channel c = null;
		// Linear search by id, and the first match wins. With no show or no match, c stays null,
		// channelName stays null and the channel view gets null text.
		if (tvForenotice != null) {
			for (Channel channel : channels) {
				if (channel.getId() == tvForenotice.getChannel_id()) {
					c = channel;
					break;
				}
			}
		}
		if (c != null) {
			Language language = Language.getSystemDefault();
			// Both Chinese variants use the native channel name, and every other language uses the
			// English name.
			switch (language) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE:
				channelName = c.getName();

				break;

			default:
				channelName = c.getEn_name();
				break;
			}

			IControlApplication app = IControlApplication.getInstance();

			// The current scene's room config is loaded for each check. If it lists a number for
			// this channel, the number is appended, e.g. "News 12" becomes "News 12 5".
			if(app.loadRoomConfig(RemoteStateManager.getInstance().getCurrentScene())!=null&&
					app.loadRoomConfig(RemoteStateManager.getInstance().getCurrentScene()).getChannelNums()!=null){
				for(ChannelNum item: app.loadRoomConfig(RemoteStateManager.getInstance().getCurrentScene()).getChannelNums()){
					if(item!=null){
						if(item.getChannel_id() == c.getId()){
							channelName += " "+item.getNum();
							break;
						}
					}
				}
			}
		}
		views.setTextViewText(R.id.txtview_tvshow_channel, channelName);

		if(tvForenotice!=null&&tvForenotice.getTvshow()!=null){
			AppWidgetForTv.setShowName(tvForenotice.getTvshow(), views, tvForenotice);
		}else{
			// Asks for the show record by fid. The listener captures the same RemoteViews, so the
			// later push to appWidgetId also carries the time and channel set above.
			ForenoticeDao.getInstance(context).requestChannelNums(ForenoticeDao.getInstance(context).getFid(tvForenotice), new ForenoticeEventListener() {
				
				@Override
				public void onForenoticeEvent(ForenoticeRecord result) {
					AppWidgetForTv.setShowName(result,views,tvForenotice);
					AppWidgetManager appWidgetManager =  AppWidgetManager.getInstance(context);
					appWidgetManager.updateAppWidget(appWidgetId, views);
				}
			});
		}		
	}
	/**
	 * The calendar's local date as a day count, so days apart are counted across month ends too.
	 */
	private static long localDay(Calendar c) {
		// Adds the zone and daylight offsets to UTC millis before dividing by a day's millis, so
		// day boundaries fall at local midnight, not UTC midnight.
		return (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
	}
	/**
	 * Writes the show's name taken from the TvForenotice itself, or empty text when there is no
	 * show.
	 */
	static void setShowName(ForenoticeRecord result, RemoteViews views, TvForenotice tvForenotice){
		if(tvForenotice==null){
			views.setTextViewText(R.id.txtview_tvshow_name, "");
		}else{
			views.setTextViewText(R.id.txtview_tvshow_name, tvForenotice.getPn());			
		}
	}
	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Because setRepeating
	 * replaces an alarm with an equal PendingIntent, repeated calls keep a single 15-second alarm.
	 */
	public static void startUpdates(Context context){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE) ;
		ComponentName serviceName = new ComponentName(context,    AppWidgetForTvService.class); 
		Intent taskReportIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		taskReportIntent.setComponent(serviceName);
		taskReportIntent.putExtra("update_tv_widget", true);
		//启动一个Service
		PendingIntent pintent = PendingIntent.getService(context, 0, taskReportIntent,    PendingIntent.FLAG_UPDATE_CURRENT);
		//每15秒触发一次
		long intervalTimeMillicecond = 1000*15L;
		am.setRepeating(AlarmManager.RTC,SystemClock.elapsedRealtime(),intervalTimeMillicecond, pintent);
	}
	/**
	 * Rebuilds the same action, component and request code as startUpdates, because cancel only
	 * matches an equal PendingIntent.
	 */
	public static void cancelUpdates(Context context){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE) ;
		ComponentName serviceName = new ComponentName(context,    AppWidgetForTvService.class); 
		Intent taskReportIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		taskReportIntent.setComponent(serviceName);
		taskReportIntent.putExtra("update_tv_widget", true);
		PendingIntent pintent = PendingIntent.getService(context, 0, taskReportIntent,    PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pintent);
	}
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	
	/**
	 * Runs when the last widget instance of this provider is removed, so the refresh alarm stops
	 * then.
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		Log.e(TAG, "ondisable!");
		cancelUpdates(context);
	}


	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);

		Logger.e(TAG,"widget onEnabled!!!");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
	
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		// Starts a location request only when no location is cached yet.
		Logger.w(TAG, "update!!");

		if (LocationCache.getInstance(context).getLocation() == null) {
			LocationCache.getInstance(context).requestLocation(null);
		}
		
		try{
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_tv_preview);
	        //启动一个Activity
	        Intent in = new Intent(context, MyAppWidget.class);
	        // setComponent replaces the class given to the constructor, so a tap launches
	        // WelcomeActivity, found by name in this package.
	        in.setComponent(new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.WelcomeActivity"));
	        views.setOnClickPendingIntent(R.id.layout, PendingIntent.getActivity(context, 0, in,0));   
	        
	        // The same layout and click action go to every id in this update. Any exception here
	        // is swallowed so the alarm setup below still runs.
	        appWidgetManager.updateAppWidget(appWidgetIds, views);
		}catch (Exception e){
			
		}

		try {
			AppWidgetManager instance = AppWidgetManager.getInstance(context);
			ComponentName cn = new ComponentName(context,
					AppWidgetForTv.class);
			// Queries every placed instance of this provider, not just the ids passed in, and
			// starts the alarm only when at least one exists.
			int[] appWidgetIds2 = instance.getAppWidgetIds(cn);
			if (appWidgetIds2 != null && appWidgetIds2.length > 0)
				startUpdates(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

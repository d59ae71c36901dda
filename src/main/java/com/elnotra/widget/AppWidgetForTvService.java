/*
 * Service started by the widget's repeating alarm. Each start with the update_tv_widget extra, or
 * with a null intent as after a system restart, makes sure the application instance exists. It
 * then asks ForenoticeDao for the popular forecasts, and a callback hands them to a fresh
 * TvWidgetHandler.
 */
package com.elnotra.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elnotra.app.IControlApplication;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.Logger;

public class AppWidgetForTvService extends Service {

	
	private static TvWidgetHandler widgetUpdater;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A new handler bound to this service is made on every start, replacing the static one.
		widgetUpdater = new TvWidgetHandler(this);
		IControlApplication.getOrCreateInstance();
		if(intent==null || intent.getBooleanExtra("update_tv_widget",false)){
			Logger.e("update_tv_widget","widget received!!!");
			try {
	 			ForenoticeDao.getInstance(this).getPopForenotices(
						VariableManager.getInstance().hasSbtRemote(),
						new ForenoticeUpdateCallback(this, widgetUpdater));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Returns the platform's default start mode from Service.
		return super.onStartCommand(intent, flags, startId);
	}
}

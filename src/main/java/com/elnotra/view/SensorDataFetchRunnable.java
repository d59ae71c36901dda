/*
 * Requests a plug's sensor history from a background thread through a new PlugClient, passing the
 * plug's token, 10 and a ten-minute time window, and routes the reply to SensorDataCallback.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class SensorDataFetchRunnable implements Runnable {

    final DeviceListAdapter adapter;

    final WifiPlug plug;

    final WifiPlugItemViews holder;

    SensorDataFetchRunnable(DeviceListAdapter adapter, WifiPlug plug, WifiPlugItemViews holder) {

        super();
        this.adapter = adapter;
        this.plug = plug;
        this.holder = holder;
    }

    @Override
    public void run() {
        PlugClient client = new PlugClient(IControlApplication.getAppContext());

        Calendar cal = Calendar.getInstance();
        long endTime = cal.getTime().getTime();
        // 10 * 60 * 1000 is ten minutes in milliseconds, so startTime first holds a moment 600000
        // ms before now.
        long startTime = endTime - 10 * 60 * 1000;
        new SimpleDateFormat("HH:mm").format(new Date(startTime));
        // endDate is built from the earlier moment, and startTime is then reset to the Calendar's
        // current time for startDate. With a clock time of 12:10, endDate is 12:00 and startDate
        // is 12:10.
        Date endDate = new Date(startTime);
        startTime = cal.getTime().getTime();
        Date startDate = new Date(startTime);
        client.loadSensorData(plug.getToken(), 10, endDate, startDate, new SensorDataCallback(this));
    }
}

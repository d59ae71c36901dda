/*
 * Heartbeat listener for one plug row that moves each push onto adapter.handler. Data pushes
 * become PlugSensorUpdateRunnable and event pushes become PlugStatusUpdateRunnable. It holds the
 * adapter, the plug and the row views, which those runnables read back through their parent field.
 */
package com.elnotra.view;

import java.util.List;

import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.plug.mqtt.HeartBeatListener;
import com.ixtetro.wifi.plug.WifiPlug;

class PlugStatusCallback implements HeartBeatListener {

    final DeviceListAdapter adapter;

    final WifiPlug plug;

    final WifiPlugItemViews holder;

    PlugStatusCallback(DeviceListAdapter adapter, WifiPlug plug, WifiPlugItemViews holder) {
        super();

        this.adapter = adapter;
        this.plug = plug;
        this.holder = holder;
    }

    @Override
    public void onPlugData(int code, List<PlugRecord> plugRecords, String token) {
        // 更新界面显示
        adapter.handler.post(new PlugSensorUpdateRunnable(this, plugRecords, token));
    }

    @Override
    public void onPlugEvent(int code, List<PlugRecord> plugRecords, String token) {
        // 更新界面显示
        adapter.handler.post(new PlugStatusUpdateRunnable(this, plugRecords, token));
    }
}

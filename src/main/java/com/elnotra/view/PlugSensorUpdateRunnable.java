/*
 * Handles a heartbeat data push on adapter.handler by adding a temperature record to each matching
 * plug in the adapter list. It acts only when the push is non-empty and the listener's plug has
 * the same token as the plug in the WifiPlugManager config. For each list entry whose token equals
 * the pushed token, findTemperatureRecord picks a record from the push.
 */
package com.elnotra.view;

import java.util.List;

import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class PlugSensorUpdateRunnable implements Runnable {

    final PlugStatusCallback parent;

    final List sensorDatas;

    final String token;

    PlugSensorUpdateRunnable(PlugStatusCallback parent, List sensorDatas, String token) {
        super();

        this.parent = parent;
        this.sensorDatas = sensorDatas;
        this.token = token;

    }

    @Override
    public void run() {
        if (sensorDatas != null && sensorDatas.size() > 0) {
            // getWifiPlug() is null-checked first because the token comparison after it
            // dereferences the result.
            if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null
                    && parent.plug.getToken().equals(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken())) {

                // Every plug in the list with a matching token is updated; only this callback's
                // plug is redrawn into this callback's holder.
                for (WifiPlug item : parent.adapter.wifiPlugs) {

                    if (item.getToken().equals(token)) {
                        PlugSensorRecord result = DeviceListAdapter.findTemperatureRecord(item, sensorDatas);

                        // A null from findTemperatureRecord leaves that plug's history unchanged.
                        if (result != null) {
                            // Each plug keeps a rolling window. With 10 records stored, the one at
                            // index 0 is removed before the new one is added, so the size stays
                            // 10.
                            if (item.getSensorDatas().size() >= 10) {
                                item.getSensorDatas().remove(0);
                            }

                            item.getSensorDatas().add(result);
                            if (item.getToken().equals(parent.plug.getToken())) {
                                DeviceListAdapter.setTemperatureText(item, parent.holder.statusText, null, item.getSensorDatas());
                            }
                        }

                    }
                }
            }
        }
    }
}

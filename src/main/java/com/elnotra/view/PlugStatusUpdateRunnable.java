/*
 * Applies a heartbeat event push on adapter.handler. It finds the first plug in the adapter list
 * whose token matches the pushed token and converts the raw push with convertRecords. It then sets
 * that plug's USB, power or Wi-Fi flag from the records of the matching types.
 */
package com.elnotra.view;

import java.util.List;

import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * 更新插座状态
 *
 */

class PlugStatusUpdateRunnable implements Runnable {

    final PlugStatusCallback parent;

    final List sensorDatas;

    final String token;

    PlugStatusUpdateRunnable(PlugStatusCallback parent, List sensorDatas, String token) {
        super();

        this.parent = parent;
        this.sensorDatas = sensorDatas;
        this.token = token;

    }

    @Override
    public void run() {
        if (sensorDatas != null && sensorDatas.size() > 0) {
            WifiPlug wifiPlug = null;
            // The loop stops at the first match, so if two entries share a token only the earlier
            // one is updated.
            for (WifiPlug item : parent.adapter.wifiPlugs) {
                if (item.getToken().equals(token)) {
                    wifiPlug = item;
                    break;
                }
            }

            // A token that is not in the list leaves every plug untouched, as does a null or empty
            // push.
            if (wifiPlug == null) {
                return;
            }

            List<PlugSensorRecord> plugRecords = DeviceListAdapter.convertRecords(wifiPlug, sensorDatas);
            for (PlugSensorRecord plugRecord : plugRecords) {
                // 1301: USB, 1302: 电源, 1303: WiFi
                if (plugRecord.getType() == 1301) {
                    // Only a value of exactly 1 turns a flag on; 0, 2 or any other value stores 0.
                    wifiPlug.setUsb(plugRecord.getValue() == 1 ? 1 : 0);
                    // The adapter is refreshed after each matching record, so a push with all
                    // three types refreshes three times.
                    parent.adapter.notifyDataSetChanged();
                } else if (plugRecord.getType() == 1302) {
                    wifiPlug.setPower(plugRecord.getValue() == 1 ? 1 : 0);
                    parent.adapter.notifyDataSetChanged();
                } else if (plugRecord.getType() == 1303) {
                    wifiPlug.setWifi(plugRecord.getValue() == 1 ? 1 : 0);
                    parent.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

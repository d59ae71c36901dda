/*
 * Applies a sensor-history reply on adapter.handler. With code 10000 it replaces the plug's stored
 * records with the filtered list and shows temperature text from it. With any other code it
 * redraws from the records already stored, but only when some exist and the plug is the one held
 * in the WifiPlugManager config.
 */
package com.elnotra.view;

import java.util.List;

import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class SensorDataUpdateRunnable implements Runnable {

    final SensorDataCallback parent;

    final int code;

    final List<PlugSensorRecord> sensorDatas;

    SensorDataUpdateRunnable(SensorDataCallback parent, int code, List<PlugSensorRecord> sensorDatas) {
        super();

        this.parent = parent;
        this.code = code;
        this.sensorDatas = sensorDatas;
    }

    @Override
    public void run() {
        if (code == 10000) {

            // The raw list is reduced by filterType1Records before it replaces the plug's stored
            // data.
            List<PlugSensorRecord> threeDatas = DeviceListAdapter.filterType1Records(sensorDatas);
            parent.parent.plug.setSensorDatas(threeDatas);

            DeviceListAdapter.setTemperatureText(parent.parent.plug, parent.parent.holder.statusText, null, threeDatas);
        } else {
             // The config's getWifiPlug() is dereferenced without a null check, so it must be set
             // whenever a failed load reaches this test.
             if (parent.parent.plug.getSensorDatas() != null && parent.parent.plug.getSensorDatas().size() > 0
                     && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken()
                     .equals(parent.parent.plug.getToken())) {

                 List<PlugSensorRecord> threeDatas = parent.parent.plug.getSensorDatas();

                 DeviceListAdapter.setTemperatureText(parent.parent.plug, parent.parent.holder.statusText, null, threeDatas);
             }
        }
    }
}

/*
 * Receives loaded sensor records and their result code, then posts both to adapter.handler as a
 * SensorDataUpdateRunnable. It reaches the adapter through the fetch runnable that started the
 * request.
 */
package com.elnotra.view;

import java.util.List;

import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.net.request.SensorCallback;

class SensorDataCallback implements SensorCallback {

    final SensorDataFetchRunnable parent;

    SensorDataCallback(SensorDataFetchRunnable parent) {
        super();

        this.parent = parent;
    }

    @Override
    public void onSensorDataLoaded(int code, List<PlugSensorRecord> sensorDatas) {
        parent.adapter.handler.post(new SensorDataUpdateRunnable(this, code, sensorDatas));
    }
}

package com.elnotra.view;

import java.util.List;

import com.ixtetro.plug.bean.PlugRecord2;
import com.ixtetro.net.request.LoadSensorDataCallback;

/**
 * Loads sensor data off the UI thread and posts the code and list to the handler without changing
 * them.
 */
class SensorDataCallback implements LoadSensorDataCallback {

    final SensorDataFetchRunnable parent;

    SensorDataCallback(SensorDataFetchRunnable parent) {
        super();

        this.parent = parent;
    }

    @Override
    public void onSensorData(int code, List<PlugRecord2> sensorDatas) {
        parent.adapter.handler.post(new SensorDataUpdateRunnable(this, code, sensorDatas));
    }
}

/*
 * Delivers the error code and the plug's sensor records in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugSensorRecord;
import java.util.List;

/**
 * Sensor records of a plug over a period.
 */
public interface SensorCallback {
    void onSensorDataLoaded(int errCode, List<PlugSensorRecord> records);
}

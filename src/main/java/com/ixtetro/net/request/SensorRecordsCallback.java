package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugRecord2;
import java.util.List;

/**
 * Sensor records of a plug over a period.
 */
public interface SensorRecordsCallback {
    void onRecordsResult(int errCode, List<PlugRecord2> records);
}

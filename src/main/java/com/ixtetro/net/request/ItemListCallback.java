/*
 * Listener receiving an error code and a list of PlugSensorRecord entries.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugSensorRecord;

import java.util.List;

public interface ItemListCallback {
    void onItemListResult(int errCode, List<PlugSensorRecord> data);
}

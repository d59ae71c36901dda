/*
 * Turns a list of plug responses into PlugLogEntry objects with fastjson and reports the outcome
 * through a single abstract method.
 */
package com.welraro.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.PlugLogEntry;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.List;

/**
 * Parses the data field of the first response into log entries. A null or empty list gives -1; any
 * parse failure gives 101.
 */
public abstract class PlugLogCallback implements ResultCallback {

    @Override
    public void onResult(List<PlugResponse> responses) {
        if (responses == null || responses.size() == 0) {
            onLogEntries(-1, null);
        } else {
            try {
                PlugResponse response = responses.get(0);
                if (response.getErrorcode() == 0) {
                    // The cast expects a fastjson JSONObject. Any other value type throws
                    // ClassCastException, which ends in code 101.
                    JSONObject json = (JSONObject) response.getValue();
                    // Without a data key, get returns null and toString throws, which also ends in
                    // 101.
                    List<PlugLogEntry> entries = JSON.parseArray(json.get("data").toString(), PlugLogEntry.class);
                    onLogEntries(0, entries);
                } else {
                    // A nonzero plug error code is passed through unchanged, with no entries.
                    onLogEntries(response.getErrorcode(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onLogEntries(101, null);
            }
        }
    }

    public abstract void onLogEntries(int errorCode, List<PlugLogEntry> entries);
}

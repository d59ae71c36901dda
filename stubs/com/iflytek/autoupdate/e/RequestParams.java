/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): the string
 * parameters of an update check or a download.
 */
package com.iflytek.autoupdate.e;

import java.util.HashMap;

public class RequestParams {

    private final HashMap<String, String> params = new HashMap<String, String>();

    public void put(String key, String value) {
        put(key, value, true);
    }

    /** With replace false, a key already set keeps its value. */
    public void put(String key, String value, boolean replace) {
        if (replace || !params.containsKey(key)) {
            params.put(key, value);
        }
    }

    public String getString(String key) {
        return params.get(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = params.get(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}

/*
 * Stand-in for the facade of iFlytek's auto-update SDK, com.iflytek.autoupdate.IFlytekUpdate
 * (not on Maven Central): it keeps the settings the code gives it. The code asks it for no
 * update check, and there is no update service here.
 */
package com.iflytek.autoupdate;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IFlytekUpdate {

    private static IFlytekUpdate instance;

    private final Map<String, String> parameters = new HashMap<String, String>();
    private boolean debugMode;

    public static synchronized IFlytekUpdate getInstance(Context context) {
        if (instance == null) {
            instance = new IFlytekUpdate();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }
}

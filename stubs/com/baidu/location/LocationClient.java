/*
 * Stand-in for Baidu's location SDK (com.baidu.location, not on Maven Central): a plain stand-in
 * that lets the code run. There is no location service here: a started client answers once with
 * the place the system property icontrol.location names ("province,city" or
 * "province,city,latitude,longitude"), a network fix (type 161); unset, with a location of type
 * 62 (no fix), without coordinates or address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored here, unlike the real client, which locates by the option's mode,
     * coordinate type and address flag.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public String getAccessKey() {
        return null;
    }

    public BDLocation getLastKnownLocation() {
        return null;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(BDLocation.of(System.getProperty("icontrol.location")));
            }
        });
    }

    public void stop() {
        started = false;
    }
}

/*
 * Queries one Wi-Fi plug and reports the outcome as event 32120, carrying the plug's token and the
 * result code. It is submitted to an executor as a Runnable, so run executes on an executor
 * thread, and the inherited run does nothing because this thread has no target.
 */
package com.ixtetro.smartscene.taskdevice;

import android.content.Context;

import com.welraro.callback.DeviceCallback;
import com.elnotra.app.Event;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

class WifiPlugQueryThread extends Thread {
    WifiPlugApi plugClient;
    WifiPlug wifiPlug;
    Context context;
    String token;

    public WifiPlugQueryThread(Context context, String token, WifiPlug wifiPlug) {
        this.wifiPlug = wifiPlug;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();
        plugClient = WifiPlugApi.create(token, wifiPlug, context);
        plugClient.query(new DeviceCallback() {

            @Override
            public void onDevice(int result, PlugInfo plugInfo) {
                new Event(32120, wifiPlug.getToken(), Integer.valueOf(result)).send();
            }
        });
    }

}

/*
 * Queues each key press on a single worker thread, so presses reach the box in the order sent and
 * the caller never waits on the network. Each task reads the current box when it runs, not when it
 * was queued, maps the key name and sends a GET, waiting for the response code before
 * disconnecting.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each key to a Xiaomi box as an HTTP GET on port 6095 (the port StbManager finds those
 * boxes on), one press at a time.
 */
public class XmRemoteController implements RemoteControl {
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The key names of the box; names it shares with the app pass through as they are.
     */
    static String toKeyCode(String cmd) {
        // vol_up becomes volumeup and vol_down becomes volumedown; any other name, such as home,
        // goes out unchanged.
        return "vol_up".equals(cmd) ? "volumeup" :
                "vol_down".equals(cmd) ? "volumedown" : cmd;
    }

    @Override
    public void sendKey(final String buttonName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                OttBox ott = IControlApplication.getCurrentOtt();
                if (ott == null || buttonName == null)
                    return;
                try {
                    URL url = new URL("http://" + ott.getHost() + ":6095/controller?action=keyevent&keycode="
                            + toKeyCode(buttonName));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only connecting is limited to three seconds; reading the response uses the
                    // default read timeout.
                    conn.setConnectTimeout(3000);
                    // Reading the code sends the request and waits for the reply; the code itself
                    // is not checked.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e("XmRemoteController", "key " + buttonName + " failed: " + e);
                }
            }
        });
    }
}

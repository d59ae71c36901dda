/*
 * Sends keys to a box as HTTP POST requests to port 8080 of the current box's host, with the key
 * code and action in request headers. sendKey looks up the button's code and hands it to a
 * KeyPressThread, which calls sendKeyEvent twice. If there is no current box, nothing is sent.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.net.HttpURLConnection;
import java.net.URL;

public class HuaweiRemoteControl implements RemoteControl {
    // 发送触发给盒子
    static void sendKeyEvent(int keyCode, int action) {
        if (IControlApplication.getCurrentOtt() != null) {
            String urlString = "http://" + IControlApplication.getCurrentOtt().getHost() + ":8080/huawei-remote?cmd=key_event\r\n";

            URL url;
            HttpURLConnection httpConn;
            try {
                url = new URL(urlString);
                httpConn = (HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                return;
            }
            try {
                httpConn.setRequestProperty("Key-Code", "" + keyCode);
                httpConn.setRequestProperty("Action", "" + action); // Action
                // 0
                // down
                // Action
                // 1
                // up
                httpConn.setRequestMethod("POST");
                httpConn.setDoInput(true);
                httpConn.setDoOutput(true);
                // Reads give up after 400 ms. Any failure is printed and the connection is still
                // disconnected in finally.
                httpConn.setReadTimeout(400);
                httpConn.connect();
                // getResponseCode is what sends the request and waits for the status. The response
                // body is never read.
                int code = httpConn.getResponseCode();
                Log.i("RemoteControlForHw", "response code:" + code);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                httpConn.disconnect();
            }
        }
    }

    @Override
    public void sendKey(final String buttonName) {
        // Unboxing throws a NullPointerException on the caller's thread for a button that has no
        // mapped code.
        int keycode = KeyCodeMap.getKeyCodes().get(buttonName);
        // A mapped code of 66 is sent as 23 instead.
        if (keycode == 66) {
            keycode = 23;
        }
        Log.e("RemoteControlForHw", "keycode=" + keycode);
        new KeyPressThread(keycode, 0).start();
    }
}

/*
 * Sends a key by calling pressKey on the current box with the button's mapped code, on a new
 * thread for each key. With no current box, nothing happens. Exceptions thrown there are only
 * logged.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

public class ServerRemoteControl implements RemoteControl {

    @Override
    public void sendKey(final String buttonName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OttBox ott = IControlApplication.getCurrentOtt();
                    if (ott != null) {
                        ott.pressKey(KeyCodeMap.getKeyCodes().get(buttonName));
                    }
                } catch (Exception e) {
                    Log.e("RemoteControl", "control by server failed!" + e);
                }
            }
        }).start();
    }
}

/*
 * Runs a firmware upgrade for one Wi-Fi plug on a background thread, using the owning
 * WifiPlugFragment's upgrade URL and latest version. It reports the outcome by updating the plug
 * and posting an Event on the default EventBus.
 */
package com.elnotra.view.fragment;

import android.content.Context;

import com.elnotra.app.Event;
import com.elnotra.util.VariableManager;
import com.welraro.sdk.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.util.Date;

import de.greenrobot.event.EventBus;

public class WifiPlugUpgradeThread extends Thread {
    Context context;
    WifiPlug wifiPlug;
    final WifiPlugFragment owner;
    String token;

    public WifiPlugUpgradeThread(WifiPlugFragment owner, Context context, String token, WifiPlug wifiPlug) {
        this.owner = owner;
        this.wifiPlug = wifiPlug;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();
        // The API token is read from VariableManager's current user when the thread runs, and the
        // version number is passed as text.
        WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, context)
                .upgrade(owner.upgradeUrl, "" + owner.latestVersion, new ProgressListener() {
                    @Override
                    public void onResult(int result) {
                        Event event = new Event();
                        // Result 0 sets state 6, records the current time as the upgrade time and
                        // posts id 12004. Any other result sets state 7 and posts id 12005.
                        if (result == 0) {
                            wifiPlug.setState(6);
                            wifiPlug.setUpgradeTime(new Date());
                            event.setId(12004);
                        } else {
                            wifiPlug.setState(7);
                            event.setId(12005);
                        }
                        event.setObject(wifiPlug);
                        EventBus.getDefault().post(event);
                    }
                });
    }
}

/*
 * Runs a plug firmware upgrade off the calling thread. It loads the upgrade info for the plug's
 * device and sub type, asks a new WifiPlugApi to upgrade from the info's URL, and posts EventBus
 * event 12004 on success or 12005 on failure, carrying the plug.
 */
package com.ixtetro.socket.socketmain;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppVersionInfo;
import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import de.greenrobot.event.EventBus;

import java.util.Date;

public class WifiPlugUpgradeTask implements Runnable {
    WifiPlug wifiPlug;
    String token;

    public WifiPlugUpgradeTask(String token, WifiPlug wifiPlug) {
        this.wifiPlug = wifiPlug;
        this.token = token;
    }

    @Override
    public void run() {
        AppVersionInfo info = WifiPlugManager.getInstance().getLoadInfo(wifiPlug.getDevice_type(), wifiPlug.getSub_type());
        // The controller uses the token of the user current when run executes, not the token
        // field.
        WifiPlugApi controller = WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(),
                wifiPlug,
                IControlApplication.getAppContext());
        // When no upgrade info is found, no event is posted, so the presenter stays in state 5.
        if (info != null) {
            controller.upgrade(info.getUrl(), info.getVersion() + "", new ProgressListener() {
                @Override
                public void onErrorCode(int resultCode) {
                    Event event = new Event();
                    if (resultCode == 0) {
                        // Sets the time on the same WifiPlug instance the caller passed in, so the
                        // presenter's plug has the new time.
                        wifiPlug.setUpgradeTime(new Date());
                        event.setId(12004);
                    } else {
                        event.setId(12005);
                    }
                    event.setObject(wifiPlug);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }
}

/*
 * Background step of the save click: when the activity has a plug, it uploads the full timerTasks
 * list with sendStreams using the current user's token, and passes a listener that keeps this
 * runnable, and so the period, for the success path.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.WifiPlugApi;

class IxtetroWifiPlugLateTimerTaskConfigActivity$9$1 implements Runnable {
    final PlugTaskPeriod period;
    final IxtetroWifiPlugLateTimerTaskConfigActivity$9 listener;

    IxtetroWifiPlugLateTimerTaskConfigActivity$9$1(IxtetroWifiPlugLateTimerTaskConfigActivity$9 listener, PlugTaskPeriod plugTaskPeriod) {
        this.listener = listener;
        this.period = plugTaskPeriod;
    }

    public void run() {
        // Without a plug, no upload happens and no callback fires.
        if (this.listener.activity.wifiPlug != null) {
            WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), this.listener.activity.wifiPlug, this.listener.activity.getApplicationContext()).sendStreams(this.listener.activity.timerTasks, new IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1(this));
        }
    }
}

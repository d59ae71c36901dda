/*
 * Runs off the UI thread to delete the task being edited: it removes every timer whose sequence id
 * equals the activity's taskIdSeq from the shared timerTasks list. It then pushes the whole
 * remaining list to the plug through sendStreams, with a callback object that receives the
 * outcome.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.util.Iterator;

class IxtetroWifiPlugLateTimerTaskConfigActivity$7$1 implements Runnable {
    final IxtetroWifiPlugLateTimerTaskConfigActivity$7 clickListener;

    IxtetroWifiPlugLateTimerTaskConfigActivity$7$1(IxtetroWifiPlugLateTimerTaskConfigActivity$7 clickListener) {
        this.clickListener = clickListener;
    }

    public void run() {
        Iterator it = this.clickListener.activity.timerTasks.iterator();
        while (it.hasNext()) {
            if (((PlugTimer) it.next()).getId_seq() == this.clickListener.activity.taskIdSeq) {
                it.remove();
            }
        }
        // With no plug, the list is still trimmed locally, but nothing is sent and no callback
        // runs.
        if (this.clickListener.activity.wifiPlug != null) {
            WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), this.clickListener.activity.wifiPlug, this.clickListener.activity.getApplicationContext()).sendStreams(this.clickListener.activity.timerTasks, new IxtetroWifiPlugLateTimerTaskConfigActivity$7$1$1(this));
        }
    }
}

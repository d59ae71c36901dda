/*
 * Handles the plug's reply to a timer upload on the UI thread: it always closes the progress
 * dialog, then either reports the error or, on success, stores the list, broadcasts it, records
 * the period and closes the activity.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.view.DeviceListAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;

class IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1 implements Runnable {
    final int errorCode;
    final IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1 callback;

    IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1(IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1 callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    public void run() {
        if (!(this.callback.task.listener.activity.progressDialog == null || !this.callback.task.listener.activity.progressDialog.isShowing())) {
            this.callback.task.listener.activity.progressDialog.dismiss();
        }
        // Code 0 means success; code 1 gets a dedicated time-error message; any other code goes to
        // the adapter's generic control-error display.
        if (this.errorCode != 0) {
            if (this.errorCode == 1) {
                Toast.makeText(this.callback.task.listener.activity, this.callback.task.listener.activity.getString(R.string.ixtetro_socket_timertask_time_error), Toast.LENGTH_SHORT).show();
            } else {
                DeviceListAdapter.showControlError(this.callback.task.listener.activity, this.errorCode);
            }
        } else {
            TimerTaskResult result = new TimerTaskResult();
            // The period bookkeeping runs on its own thread, started before the config and event
            // updates below, so it may still be running after finish() is called.
            new Thread(new IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1$1(this)).start();
            result.errCode = 0;
            result.list = new ArrayList();
            // The config keeps the activity's timerTasks list object, while the event carries a
            // separate ArrayList filled with the same entries.
            WifiPlugManager.getInstance().getPlugConfig().setTimerTaskBeans(this.callback.task.listener.activity.timerTasks);
            result.list.addAll(this.callback.task.listener.activity.timerTasks);
            // Sends the result with the plug under event id 32221.
            new Event(32221, result, this.callback.task.listener.activity.wifiPlug).send();
            Toast.makeText(this.callback.task.listener.activity, this.callback.task.listener.activity.getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
            this.callback.task.listener.activity.finish();
        }
    }
}

/*
 * Gets the delete result for a late timer through onErrorCode. It reaches the activity through the
 * click listeners that created it and moves all work onto the activity's handler. There it closes
 * the dialog and then either shows the error or stores the activity's timer list, sends event
 * 32221 and finishes.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.view.DeviceListAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.welraro.callback.ProgressListener;

import java.util.ArrayList;

/**
 * Result of deleting a late timer: on success the plug's cached timers become the pruned list,
 * listeners get event 32221 and the screen closes; an error shows the shared error toast.
 */
class IxtetroWifiPlugLateTimerTaskConfigActivity$7$1$1 extends ProgressListener {
    /**
     * The listener that created this one; the activity is reached through
     * task.clickListener.activity.
     */
    final IxtetroWifiPlugLateTimerTaskConfigActivity$7$1 task;

    IxtetroWifiPlugLateTimerTaskConfigActivity$7$1$1(IxtetroWifiPlugLateTimerTaskConfigActivity$7$1 task) {
        this.task = task;
    }

    /**
     * May be called off the UI thread, so the result is posted to the handler.
     */
    @Override
    public void onErrorCode(final int errorCode) {
        final IxtetroWifiPlugLateTimerTaskConfigActivity activity = this.task.clickListener.activity;
        // The handler was made with the activity, so the dialog, toast and finish calls run on the
        // main thread.
        activity.handler.post(() -> {
            // Checked first, because the dialog may already be closed.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // Any non-zero code keeps the screen open.
            if (errorCode != 0) {
                DeviceListAdapter.showControlError(activity, errorCode);
                return;
            }
            // The activity's working list becomes the plug's cached list.
            WifiPlugManager.getInstance().getPlugConfig().setTimerTaskBeans(activity.timerTasks);
            TimerTaskResult result = new TimerTaskResult();
            result.errCode = 0;
            // The event gets its own copy, so listeners do not share the activity's list.
            result.list = new ArrayList<>(activity.timerTasks);
            // Event 32221 carries the result and the plug it belongs to.
            new Event(32221, result, activity.wifiPlug).send();
            Toast.makeText(activity, activity.getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }
}

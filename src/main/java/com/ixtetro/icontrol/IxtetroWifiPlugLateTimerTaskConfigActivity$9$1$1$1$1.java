/*
 * Records the countdown period of a successfully sent timer in the plug config's late-timer
 * periods on a worker thread, then saves it through WifiPlugManager.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.PlugTaskPeriod;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

class IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1$1 implements Runnable {
    final IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1 resultTask;

    IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1$1(IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1 resultTask) {
        this.resultTask = resultTask;
    }

    public void run() {
        List<PlugTaskPeriod> timers = WifiPlugManager.getInstance().getPlugConfig().getLateTimerTaskPeriods();
        if (timers == null) {
            timers = new ArrayList<>();
            timers.add(this.resultTask.callback.task.period);
        } else if (timers.contains(this.resultTask.callback.task.period)) {
            for (PlugTaskPeriod period : timers) {
                if (period != null && period.getId_seq() == this.resultTask.callback.task.period.getId_seq() && period.getToken().equals(this.resultTask.callback.task.period.getToken())) {
                    period.setMinutes(this.resultTask.callback.task.period.getMinutes());
                    break;
                }
            }
        } else {
            timers.add(this.resultTask.callback.task.period);
        }
        // Runs after every branch and passes the period itself.
        WifiPlugManager.getInstance().saveTimerTask(this.resultTask.callback.task.period);
    }
}

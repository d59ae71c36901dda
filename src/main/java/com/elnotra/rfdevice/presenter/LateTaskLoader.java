/*
 * Fetches the plug's timer task periods with the presenter's plug token, stores them in the given
 * plug state, then sends event 12008, which the presenter handles by showing those periods.
 */
package com.elnotra.rfdevice.presenter;

import com.elnotra.app.Event;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

//拉取定时任务时间段
class LateTaskLoader implements Runnable {

    final TimerTaskPresenterImpl presenter;
    final WifiPlugState cache;

    LateTaskLoader(TimerTaskPresenterImpl presenter, WifiPlugState cache) {
        this.presenter = presenter;
        this.cache = cache;
    }

    @Override
    public void run() {
        List<PlugTaskPeriod> list = WifiPlugManager.getInstance().getTimerTasks(presenter.wifiPlug.getToken());
        // The list comes back directly from the call, which is why the presenter starts this
        // loader on its own thread.
        cache.setLateTimerTaskPeriods(list);
        new Event(12008).send();
    }
}

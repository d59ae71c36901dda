/*
 * Republishes the cached timer task list as a successful TimerTaskResult (error code 0) on the
 * EventBus, so the presenter's result handler redraws from the cache without querying the plug.
 */
package com.elnotra.rfdevice.presenter;

import de.greenrobot.event.EventBus;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class CachedTasksPoster implements Runnable {

    final TimerTaskPresenterImpl presenter;

    CachedTasksPoster(TimerTaskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        TimerTaskResult ret = new TimerTaskResult();
        ret.errCode = 0;
        ret.list = WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans();
        EventBus.getDefault().post(ret);
    }
}

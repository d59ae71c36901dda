/*
 * View calls that show PlugTimer and PlugTaskPeriod lists and report plug power, mode, readiness
 * and failure.
 */
package com.elnotra.rfdevice.view;

import com.elnotra.entity.PlugTaskPeriod;
import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

public interface TimerTaskView {
    void showPlugBeanList(List<PlugTimer> list);
    void showEntityList(List<PlugTaskPeriod> list);

    void onPlugPowerChanged(boolean on);
    void onPlugModeChanged(int mode);

    void onPlugReady();
    void onPlugFailed();
}

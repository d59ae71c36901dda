/*
 * View calls for a plug timer screen: show its data and title, report mode, timer and delay
 * selections, loading state, and the outcomes power, save, delete and error.
 */
package com.elnotra.rfdevice.view;

import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;

public interface RfTimerView {
    void showPlugInfo(TimerType plug);

    void showPlugBean(PlugTimer plugBean);

    void showPlugTitle(String title);

    void onPlugModeSelected(int modeId);

    void onPlugTimerSelected(int timerId);

    void onPlugDelaySelected(int delayId);

    void showPlugLoading();
    void hidePlugLoading();

    void onPlugOn();

    void onPlugOff();

    void onPlugSaved();

    void onPlugDeleted();

    void onPlugError();
}

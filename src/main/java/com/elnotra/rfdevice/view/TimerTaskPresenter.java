/*
 * Two onEventMainThread overloads named for EventBus main-thread delivery, one for Event and one
 * for TimerTaskResult, plus notices for loading and saving.
 */
package com.elnotra.rfdevice.view;

import com.elnotra.app.Event;
import com.ixtetro.wifi.TimerTaskResult;

public interface TimerTaskPresenter {
    void onEventMainThread(Event event);
    void onEventMainThread(TimerTaskResult result);

    void showTimerLoading();
    void hideTimerLoading();
    void onTimerSaved();
}

package com.elnotra.rfdevice.view;

import com.elnotra.app.Event;

public interface RfDevicePresenter {
    /**
     * Named for EventBus delivery on the main thread; the int control value arrives through
     * onControlValue.
     */
    void onEventMainThread(Event event);

    void onControlStart();
    void onControlValue(int value);
    void onControlStop();
}

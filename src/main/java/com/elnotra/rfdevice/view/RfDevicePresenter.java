package com.elnotra.rfdevice.view;

import com.elnotra.app.Event;

public interface RfDevicePresenter {
    /**
     * Named for EventBus delivery on the main thread; the view hands its events on to it.
     */
    void onEventMainThread(Event event);

    /** Checks the hub's connection again and reports it through updateConnectStatus. */
    void refresh();
    /** Opens the function of a grid cell, given by its name string id. */
    void selectRemote(int nameId);
    void onConnectSuccess();
}

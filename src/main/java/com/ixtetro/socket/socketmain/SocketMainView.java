package com.ixtetro.socket.socketmain;

import com.elnotra.app.Event;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.remote.entity.Remote;

/**
 * The view side of the main socket screen, showing or hiding its layout sections.
 */
public interface SocketMainView {

    void showRemoteLayout();

    void showSleepLayout();

    void showTempLayout();

    void showTimerLayout();

    void showUsbLayout();

    void showWifiLayout();

    void showShareControlLayout();

    void hideShareControlLayout();

    void showNowTempLayout();

    void showSettings();

    void refreshUi();

    void showRemoteInfo(Remote remote);

    void showDeviceType(DeviceType type, boolean isSelected);

    void onStart();

    void onStop();

    void setDeviceName(String name);

    void showUpdateLayout();
    void hideUpdateLayout();

    /**
     * Receives posted Event objects, such as the 12001 and 12002 events from PlugConnectTask.
     */
    public void onEventMainThread(Event event);

}

/*
 * Lists what the main socket screen asks of its presenter: refreshing the plug locally or from the
 * server, switching an outlet of a DeviceType, binding a Remote, naming, showing or removing the
 * device, opening remote, timer, sleep and sensor pages, firmware upgrade steps, and the screen's
 * onStart/onStop hooks.
 */
package com.ixtetro.socket.socketmain;

import com.elnotra.app.Event;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.remote.entity.Remote;

/**
 * The presenter of the main socket screen: what the screen asks of the plug.
 */
public interface SocketMainPresenter {
    void refresh();
    void refreshFromServer();
    void switchOutlet(DeviceType type, boolean on);
    void bindRemote(Remote remote);
    void showDeviceName();
    void setDeviceName(String name);
    void showDeviceInfo();
    void removeDevice();
    void openRemoteControl();
    void openTimerPage();
    void openSleepSetting();
    void showSensorHistory();
    void checkUpgrade();
    void startUpgrade();
    void showUpgrading();
    void onUpgradeSuccess();
    void onStart();
    void onStop();
    /**
     * Receives posted Event objects, such as the 12001 and 12002 events from PlugConnectTask.
     */
    public void onEventMainThread(Event event);
}

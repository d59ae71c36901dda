/*
 * Lists what a presenter can ask the main socket screen to do: show a plug and its name, states
 * and sensor value, report errors and upgrade progress, open other screens and close.
 */
package com.ixtetro.socket.socketmain;

import com.elnotra.entity.AppVersionInfo;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * The main socket screen as its presenter sees it; attachPresenter hands it the presenter.
 */
public interface SocketMainView {
    void attachPresenter(SocketMainPresenter presenter);
    void refreshView(WifiPlug plug);
    void showLoading();
    void showToast(int resId);
    void showName(String name);
    /**
     * Takes the state as an int rather than a boolean, the same kind of value PlugConnectTask
     * stores on the plug.
     */
    void setPowerState(int state);
    void setUsbState(int state);
    void setWifiState(int state);
    void showSensorValue(float temperature);
    void showSettingError(int errorCode);
    void showUpgradeInfo(AppVersionInfo appVersionInfo);
    void showUpgrading(WifiPlug plug);
    void showUpgradeFailed();
    void openDeviceInfo();
    void openRemote();
    void openTimer();
    void openSleep();
    void openSensorHistory();
    /**
     * Opens the screen of the given class for the given plug.
     */
    void openActivity(WifiPlug plug, Class clazz);
    void finish();
}

package com.ixtetro.socket.socketmain;

import com.elnotra.entity.AppVersionInfo;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * Screen actions driven by the main socket screen; attachView gives it the view to work with.
 */
public interface SocketMainNavigator {

    void attachView(SocketMainView view);

    void showUpdate();

    void hideUpdate();

    void showLoading();

    void hideLoading();

    void showScanning();

    void hideScanning();

    void showConnectError();

    void startActivity(WifiPlug plug, Class clazz);

    void finish();

    /**
     * The parameter is named mac but carries the name text to show.
     */
    void setPlugName(String mac);

    void setPowerState(int state);

    void showConnectState(int state);

    void showWifiState(int state);

    void setUsbState(int state);

    void setTimerState(int state);

    void showUpdateInfo(AppVersionInfo appVersionInfo);

    void onPlugConnected(WifiPlug plug);

    void onPlugDisconnected(WifiPlug plug);

    /**
     * Temperature is a float; the unit is not fixed by this interface.
     */
    void showTemperature(float temperature);
}

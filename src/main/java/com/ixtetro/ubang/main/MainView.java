/*
 * Screen operations that the presenter drives: progress and errors given as string resource ids or
 * as text, firmware dialogs, page setup from a fragment list, and showing the plug's details.
 */
package com.ixtetro.ubang.main;

import android.support.v4.app.Fragment;

import com.ixtetro.plug.bean.PlugFirmwareInfo;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

public interface MainView {
    void showProgress(int message_id);

    void showErrorResource(int message_id);

    void onDeviceDeleted();

    void showFirmwareUpdate();

    void showNewFirmware(PlugFirmwareInfo firmware);

    void setupPages(List<Fragment> fragmentList);

    void showError(String message);

    void showMessage(String message);

    void updateWifiPlug(WifiPlug wifiPlug);

    void showToken(String token);

    void displayWifiPlug(WifiPlug wifiPlug);
}

/*
 * Contract between the plug logic and a screen that shows Wi-Fi plug devices. One group of methods
 * pushes results to the screen: status, device info, and sleep, constant-temperature and timer
 * results. Another reads back the device list and per-token results. The rest cover selection,
 * edit mode, naming, power and lock state. Devices are identified by string tokens, except in
 * getStatus, which takes an int token and a position.
 */
package com.ixtetro.wifi.plug;

import com.elnotra.entity.AppVersionInfo;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.wifi.TimerTaskResult;

import java.util.List;

public interface PlugView {
    void showStatus(int type, int errCode, AppVersionInfo appVersionInfo);

    void showDeviceInfo(WifiPlugState wifiPlugState);

    void showSleepResult(String deviceId, SleepTaskResult result);

    void showConstTempResult(String deviceId, WifiPlugTempActivity.ConstTempResult result);

    void showTimerResult(String deviceId, TimerTaskResult result);

    void showTimerTasks(String deviceId, List<PlugTaskPeriod> list);

    void removeDevice(String token);

    void selectDevice(String token);

    List<WifiPlug> getDevices();

    AppVersionInfo getStatus(int token, int pos);

    void setDevices(List<WifiPlug> devices);

    void setWifiNames(List<String> names);

    void updateDevice(WifiPlug deivce, int pos);

    void refreshDevices();

    WifiPlugState getCurrentDevice();

    SleepTaskResult getSleepTask(String token);

    WifiPlugTempActivity.ConstTempResult getConstTempResult(String token);

    TimerTaskResult getTimerTask(String token);

    List<PlugTaskPeriod> getTimerTasks(String token);

    void dismissProgress();

    List<String> getRemoteNames();

    void onDeviceSelected(WifiPlug plug);

    int getDeviceIndex(WifiPlug plug);

    boolean isEditMode();

    void updateName(String token, String curJsonContent);

    String getCurrentToken();

    String getCurrentName();

    void setPlugOn(boolean on);

    boolean isPlugOn();

    boolean isLocked();

    void setLocked(boolean locked);
}

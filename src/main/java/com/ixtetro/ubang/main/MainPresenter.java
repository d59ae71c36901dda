/*
 * Contract through which the main screen drives work on one plug: firmware checks and installs,
 * renaming, device sync, deletion and page setup. It also takes in app events for handling.
 */
package com.ixtetro.ubang.main;

import com.elnotra.app.Event;
import com.ixtetro.plug.bean.PlugFirmwareInfo;

public interface MainPresenter {


    void checkFirmware();

    void startFirmwareUpdate(PlugFirmwareInfo firmware);

    void deleteDevice();

    void syncDevices();

    void showWifiPlugToken();

    void updateFirmware();

    void initViewPager();

    void onEventMainThread(Event event);

    void setName(String newName);

    void showWifiPlugInfo();
}

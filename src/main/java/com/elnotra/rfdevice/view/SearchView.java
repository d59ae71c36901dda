/*
 * RfLightSearchPresenter calls showSearching when a request goes out, then onDevicesFound or
 * showSearchError.
 */
package com.elnotra.rfdevice.view;

import com.elnotra.rfdevice.RfDevice;

import java.util.List;

/**
 * 射频灯搜索界面
 */
public interface SearchView {

    void onDevicesFound(List<RfDevice> devices);

    void showSearching();

    /** May be called off the main thread. */
    void showSearchError();
}

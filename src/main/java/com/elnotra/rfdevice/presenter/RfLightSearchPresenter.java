/*
 * startSearch and the search callback share the searching and pendingDevices fields. The callback
 * clears searching, then reports failure, parks the list while paused, or hands the list over.
 * setPaused(false) delivers a parked list once and clears it.
 */
package com.elnotra.rfdevice.presenter;

import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.rfdevice.view.SearchController;
import com.elnotra.rfdevice.view.SearchView;
import com.ixtetro.client.UserClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.util.List;

/**
 * 经 U棒 搜索射频灯：一次搜索持续 15 秒，搜到的灯交给界面，没搜到或出错则显示搜索失败。
 * 界面停下（paused）时到达的结果留到它回来再交。
 */
public class RfLightSearchPresenter implements SearchController {

    static final int SEARCH_TIMEOUT_SEC = 15;

    final SearchView view;
    final WifiPlug plug;
    boolean paused;
    boolean searching;
    List<RfDevice> pendingDevices;

    public RfLightSearchPresenter(SearchView view, WifiPlug plug) {
        this.view = view;
        this.plug = plug;
    }

    @Override
    public void startSearch() {
        // A call while a request is pending returns here, so no second request is sent.
        if (searching) {
            return;
        }
        IControlApplication app = IControlApplication.getOrCreateInstance();
        // This fails before searching is set, so startSearch can be called again straight away.
        if (plug == null || UserClient.getCurrentUser(app) == null) {
            view.showSearchError();
            return;
        }
        searching = true;
        view.showSearching();
        // Seconds since the epoch; the timeout goes in milliseconds, 15 * 1000 = 15000.
        int startTime = (int) (System.currentTimeMillis() / 1000);
        WifiPlugApi.getInstance(UserClient.getCurrentUser(app).getToken(), plug, app).sendRfRequest(startTime, SEARCH_TIMEOUT_SEC * 1000, new RfSearchCallback() {
            @Override
            public void onSearchResult(int resultCode, List<RfDevice> devices) {
                searching = false;
                // An empty list counts as failure, and errors are shown even while paused; only
                // found devices wait.
                if (resultCode != 0 || devices == null || devices.isEmpty()) {
                    view.showSearchError();
                } else if (paused) {
                    pendingDevices = devices;
                } else {
                    view.onDevicesFound(devices);
                }
            }
        });
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused && pendingDevices != null) {
            // The field is cleared before delivery, so a nested setPaused(false) from
            // onDevicesFound cannot hand over the same list twice.
            List<RfDevice> devices = pendingDevices;
            pendingDevices = null;
            view.onDevicesFound(devices);
        }
    }
}

package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.TuziVideoCategoryListActivity;
import com.elnotra.ott.WifiMainActivity;
import com.elnotra.ott.WifiRemoteControlActivity;
import com.elnotra.ott.WifiRemoteControlPadActivity;
import com.elnotra.util.ScreenUtil;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final ControlPagerActivity host;

    public MainPageChangeListener(ControlPagerActivity host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int arg0) {
        // All indicators are hidden first so exactly one stays visible, or none if the index
        // matches no tab.
        host.currentIndex = arg0;
        host.controlIndicator.setVisibility(View.INVISIBLE);
        host.appIndicator.setVisibility(View.INVISIBLE);
        host.storeIndicator.setVisibility(View.INVISIBLE);
        host.videoIndicator.setVisibility(View.INVISIBLE);
        if (arg0 == ControlPagerActivity.appTabIndex) {

            host.appIndicator.setVisibility(View.VISIBLE);
        } else if (arg0 == ControlPagerActivity.controlTabIndex) {

            host.controlIndicator.setVisibility(View.VISIBLE);
        } else if (arg0 == ControlPagerActivity.storeTabIndex) {
            host.storeIndicator.setVisibility(View.VISIBLE);
        } else if (arg0 == ControlPagerActivity.videoTabIndex) {
            host.videoIndicator.setVisibility(View.VISIBLE);
        }
        host.currentIndex = arg0;
        // Runs after the indicator and currentIndex are updated, so the refreshed page sees the
        // new selection.
        onTabSelected(arg0);
    }

    /**
     * 选中Tab
     *
     * @param index 选中的页面序号
     */
    private void onTabSelected(int index) {
        if (index == ControlPagerActivity.appTabIndex) {
            // Each tab's activity is looked up by a fixed key and cast; the key must match the
            // activity type registered under it, or the cast fails.
            WifiMainActivity wifiMainActivity = (WifiMainActivity) host.activityManager.getActivity("app");
            wifiMainActivity.refresh();
        } else if (index == ControlPagerActivity.controlTabIndex) {
            // Tablets with pad mode on host a different control activity under the same "control"
            // key, so the cast must follow the same test used to create it.
            if (ScreenUtil.isTablet() && ScreenUtil.getInstance(IControlApplication.getAppContext()).isPadModeEnabled()) {
                WifiRemoteControlPadActivity controlPagerActivity = (WifiRemoteControlPadActivity) host.activityManager.getActivity("control");
                controlPagerActivity.refreshControlFragment();
            } else {
                WifiRemoteControlActivity controlPagerActivity = (WifiRemoteControlActivity) host.activityManager.getActivity("control");
                controlPagerActivity.refreshControlFragment();
            }
        } else if (index == ControlPagerActivity.videoTabIndex) {
            TuziVideoCategoryListActivity tuziVideoCategoryListActivity = (TuziVideoCategoryListActivity) host.activityManager.getActivity("video");
            tuziVideoCategoryListActivity.refreshCategories();
        } else if (index == ControlPagerActivity.storeTabIndex) {
            AppStoreActivity appStoreActivity = (AppStoreActivity) host.activityManager.getActivity("store");
            appStoreActivity.refresh();
        }

        // Only networked or Bluetooth boxes that are not infrared-only are connected and
        // disconnected here; the link stays up only while the control tab is shown.
        if (!ControlPagerActivity.ottRemote.getOtt().isInfraredOnly() && (ControlPagerActivity.ottRemote.getOtt().isWifiDevice() || ControlPagerActivity.ottRemote.getOtt().isLanDevice() || ControlPagerActivity.ottRemote.getOtt().isBluetoothDevice())) {
            if (index == ControlPagerActivity.controlTabIndex) {
                ControlPagerActivity.ottRemote.setConnected(true);
                // The remote is saved and made current for the displayed scene before the host is
                // told, so listeners read the new connection state.
                OttWifiRemoteUtils.updateOttRemote(ControlPagerActivity.ottRemote);
                OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance().getDisplayedSceneId(), ControlPagerActivity.ottRemote);
                host.onOttConnected();
            } else {
                ControlPagerActivity.ottRemote.setConnected(false);
                OttWifiRemoteUtils.updateOttRemote(ControlPagerActivity.ottRemote);
                OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance().getDisplayedSceneId(), ControlPagerActivity.ottRemote);
                host.onOttDisconnected();
            }
        }
        // Infrared-only boxes keep no connection state, so the host state is left alone for them.
        if (!ControlPagerActivity.ottRemote.getOtt().isInfraredOnly()) {
            host.updateOttState();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}

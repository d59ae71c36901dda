/*
 * Reacts to a page change in the control pager. It shows exactly one tab indicator and records the
 * tab on the host. It then refreshes the embedded activity behind that page and, for OTT remotes
 * reached over WiFi, LAN or Bluetooth, marks the shared current remote connected only while the
 * control tab is showing. It reads and writes ControlPagerActivity state directly (the cursor
 * views, currentTab, localActivityManager and the static currentRemote), so all of these must be
 * set up before the pager reports its first selection.
 */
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
    public void onPageSelected(int position) {
        host.currentTab = position;
        // All four indicators are hidden first so that only the one matching the new position is
        // shown; a position that matches no tab constant leaves all four hidden.
        host.cursorControl.setVisibility(View.INVISIBLE);
        host.cursorApp.setVisibility(View.INVISIBLE);
        host.cursorStore.setVisibility(View.INVISIBLE);
        host.cursorMovie.setVisibility(View.INVISIBLE);
        if (position == ControlPagerActivity.TAB_APP) {

            host.cursorApp.setVisibility(View.VISIBLE);
        } else if (position == ControlPagerActivity.TAB_CONTROL) {

            host.cursorControl.setVisibility(View.VISIBLE);
        } else if (position == ControlPagerActivity.TAB_STORE) {
            host.cursorStore.setVisibility(View.VISIBLE);
        } else if (position == ControlPagerActivity.TAB_VIDEO) {
            host.cursorMovie.setVisibility(View.VISIBLE);
        }
        host.currentTab = position;
        // Runs after the indicator and currentTab are updated, so the refreshed page sees the
        // new selection.
        onTabSelected(position);
    }

    /**
     * 选中Tab
     *
     * @param index 选中的页面序号
     */
    private void onTabSelected(int index) {
        if (index == ControlPagerActivity.TAB_APP) {
            // Looks up the embedded activity started under the id "app"; if nothing was started
            // under that id the lookup gives null and the refresh call throws, and the cast
            // assumes it is a WifiMainActivity.
            WifiMainActivity wifiMainActivity = (WifiMainActivity) host.localActivityManager.getActivity("app");
            wifiMainActivity.refresh();
        } else if (index == ControlPagerActivity.TAB_CONTROL) {
            // The "control" id is cast to the pad activity when the device is a tablet with pad
            // mode on, and to the phone activity otherwise; if this test disagrees with the class
            // actually registered under that id, the cast fails.
            if (ScreenUtil.isTablet() && ScreenUtil.getInstance(IControlApplication.getAppContext()).isPadModeEnabled()) {
                WifiRemoteControlPadActivity controlPagerActivity = (WifiRemoteControlPadActivity) host.localActivityManager.getActivity("control");
                controlPagerActivity.refreshControlFragment();
            } else {
                WifiRemoteControlActivity controlPagerActivity = (WifiRemoteControlActivity) host.localActivityManager.getActivity("control");
                controlPagerActivity.refreshControlFragment();
            }
        } else if (index == ControlPagerActivity.TAB_VIDEO) {
            TuziVideoCategoryListActivity tuziVideoCategoryListActivity = (TuziVideoCategoryListActivity) host.localActivityManager.getActivity("video");
            // The video page reloads its categories from the static BaseRemoteActivity.videoSource
            // each time this tab is selected.
            tuziVideoCategoryListActivity.fetchCategories(BaseRemoteActivity.videoSource);
        } else if (index == ControlPagerActivity.TAB_STORE) {
            AppStoreActivity appStoreActivity = (AppStoreActivity) host.localActivityManager.getActivity("store");
            appStoreActivity.refresh();
        }

        // Connection bookkeeping applies only to OTT remotes that are not infrared-only and are
        // WiFi, LAN or Bluetooth devices; an infrared-only remote skips both blocks below.
        if (!ControlPagerActivity.currentRemote.getOtt().isInfraredOnly() && (ControlPagerActivity.currentRemote.getOtt().isWifiDevice() || ControlPagerActivity.currentRemote.getOtt().isLanDevice() || ControlPagerActivity.currentRemote.getOtt().isBluetoothDevice())) {
            if (index == ControlPagerActivity.TAB_CONTROL) {
                // On the control tab the remote is marked connected, saved, made current for the
                // displayed scene, and only then is the host told via onOttConnected.
                ControlPagerActivity.currentRemote.setConnected(true);
                OttWifiRemoteUtils.updateOttRemote(ControlPagerActivity.currentRemote);
                OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance().getDisplayedSceneId(), ControlPagerActivity.currentRemote);
                host.onOttConnected();
            } else {
                // Any other tab does the same steps with the flag cleared and onOttDisconnected,
                // so leaving the control tab always marks a networked OTT remote disconnected.
                ControlPagerActivity.currentRemote.setConnected(false);
                OttWifiRemoteUtils.updateOttRemote(ControlPagerActivity.currentRemote);
                OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance().getDisplayedSceneId(), ControlPagerActivity.currentRemote);
                host.onOttDisconnected();
            }
        }
        if (!ControlPagerActivity.currentRemote.getOtt().isInfraredOnly()) {
            // Runs for every OTT remote that is not infrared-only, including ones that matched
            // none of the connection types above, and only after the connected flag has been set.
            host.updateOttState();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Sends the user from the failure notice back to the Wi-Fi setup step by putting a
 * WifiConfigFragment into the parent's layout_wifi_config_and_probe container. The parent is cast
 * to DeviceAddFragment, so this listener works only under such a parent.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.igenhao.wlokky.R;

class ConfigButtonClickListener implements View.OnClickListener {

    final WifiConfigFailedFragment fragment;

    ConfigButtonClickListener(WifiConfigFailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The setup fragment is created once and stored on the parent, so later clicks reuse the
        // same instance.
        if (((DeviceAddFragment) fragment.getParentFragment()).getWifiFragment() == null) {
            ((DeviceAddFragment) fragment.getParentFragment()).setWifiFragment(new WifiConfigFragment());
        }

        WifiConfigFragment wifiConfigFragment = ((DeviceAddFragment) fragment.getParentFragment()).getWifiFragment();
        ((DeviceAddFragment) fragment.getParentFragment()).getSavedChildFragmentManager().beginTransaction()
                .setTransition(R.anim.abc_fade_in)
                .replace(R.id.layout_wifi_config_and_probe, wifiConfigFragment)
                .commitAllowingStateLoss();
    }

}

/*
 * Mirrors PlugConfiguredCallback for the access-point step, with the same 0 and 100 codes.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugDevice;

/**
 * Told how connecting to a plug's own access point went: 0 and the plug there, or 100 and null.
 */
public interface PlugConnectedCallback {

    void onPlugConnected(int errorCode, PlugDevice plug);
}

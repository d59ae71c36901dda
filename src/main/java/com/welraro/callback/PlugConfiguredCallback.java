/*
 * Has one method. A caller reads errorCode first, because plug is only set when that code is 0.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugDevice;

/**
 * Told how configuring a plug's Wi-Fi went: 0 and the plug found on the network after it, or 100
 * and null.
 */
public interface PlugConfiguredCallback {

    void onPlugConfigured(int errorCode, PlugDevice plug);
}

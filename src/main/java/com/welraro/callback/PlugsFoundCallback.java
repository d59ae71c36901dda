/*
 * Has one method. errorCode tells whether plugs holds a list, so test it before reading plugs.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugDevice;

import java.util.List;

/**
 * Told the plugs a Wi-Fi scan found: 0 and the list, or 100 and null when none was found in time.
 */
public interface PlugsFoundCallback {

    void onPlugsFound(int errorCode, List<PlugDevice> plugs);
}

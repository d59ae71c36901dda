/*
 * Single callback that carries a LAN search outcome, with its source, error code and device, back
 * to the caller.
 */
package com.ixtetro.plug.mqtt;

import com.ixtetro.plug.bean.PlugDevice;

interface PlugSearchListener {
    void onSearchResult(int source, int errorcode, PlugDevice plugDevice);
}

/*
 * Unlike its siblings, the code argument is named resultCode; the plug list comes with it.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugDeviceInfo;

import java.util.List;

/**
 * The plugs of a user's account, as the plug server lists them.
 */
public interface PlugListCallback {
    void onPlugsLoaded(int resultCode, List<PlugDeviceInfo> plugs);
}

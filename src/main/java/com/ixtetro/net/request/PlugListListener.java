/*
 * Listener receiving an error code and a list of PlugBinding entries.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugBinding;

import java.util.List;

public interface PlugListListener {
    public void onDeviceAuthInfoLoaded(int errCode, List<PlugBinding> data);
}

/*
 * One-method listener handing back the error code and the plug found.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugHostDevice;

/**
 * The plug that a share code names.
 */
public interface SocketCallback {
    void onSocketLoaded(int errCode, PlugHostDevice device);
}

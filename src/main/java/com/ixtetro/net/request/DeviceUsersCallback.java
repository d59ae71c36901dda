/*
 * Delivers the error code and the plug's UserTokens entries in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.UserTokens;
import java.util.List;

/**
 * The users of a plug.
 */
public interface DeviceUsersCallback {
    void onDeviceUsersLoaded(int errCode, List<UserTokens> users);
}

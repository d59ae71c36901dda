/*
 * Listener receiving an error code and a list of UserTokens.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.UserTokens;

import java.util.List;

public interface UserTokenListCallback {
    void onUserTokenListResult(int errCode, List<UserTokens> userTokens);
}

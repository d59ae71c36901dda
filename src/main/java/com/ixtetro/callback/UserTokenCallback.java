/*
 * One method passes the int code, then the UserToken.
 */
package com.ixtetro.callback;

import com.ixtetro.model.UserToken;

/**
 * Delivers one UserToken together with the result code.
 */
public interface UserTokenCallback {
    void onUserToken(int resultCode, UserToken token);
}

/*
 * Delivers a result code together with the User it concerns.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.User;

public interface AuthDataCallback {
    void onAuthData(int resultCode, User user);
}

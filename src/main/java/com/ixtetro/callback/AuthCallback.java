package com.ixtetro.callback;

import com.ixtetro.remote.entity.User;

/**
 * The auth request answers through AuthDataCallback, and the result hands over the User directly.
 */
public interface AuthCallback {
    void onAuthRequest(String appId, String appSecret, String redirectUri, AuthDataCallback callback);
    void onAuthResult(User user);
}

/*
 * login takes three Strings in a fixed order; logout returns nothing and reports no outcome.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.User;

/**
 * Login answers through AuthDataCallback, and logout takes the User directly.
 */
public interface LoginApi {
    void login(String phone, String email, String password, AuthDataCallback callback);
    void logout(User user);
}

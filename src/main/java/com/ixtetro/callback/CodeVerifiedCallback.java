/*
 * Only an int reaches the implementer; no reply body is passed on.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a verification code check (UserClient.verifyCode).
 */
public interface CodeVerifiedCallback {
    void onCodeVerified(int resultCode);
}

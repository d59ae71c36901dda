/*
 * The callback sees only the int code, with no message or body.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of an e-mail verification (UserClient.verifyEmail).
 */
public interface EmailVerifiedCallback {
    void onEmailVerified(int resultCode);
}

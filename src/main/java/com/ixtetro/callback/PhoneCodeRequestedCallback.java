/*
 * Only the request's result code is delivered here, never the verification code itself.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a request for a phone verification code (UserClient.requestPhoneCode).
 */
public interface PhoneCodeRequestedCallback {
    void onPhoneCodeRequested(int resultCode);
}

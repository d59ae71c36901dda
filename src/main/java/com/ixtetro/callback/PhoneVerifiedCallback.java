/*
 * A single int parameter carries the whole outcome.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a phone number check (UserClient.verifyPhone).
 */
public interface PhoneVerifiedCallback {
    void onPhoneVerified(int resultCode);
}

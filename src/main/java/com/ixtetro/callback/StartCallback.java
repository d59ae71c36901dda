package com.ixtetro.callback;

/**
 * Takes the result code of a password change by phone (UserClient.changePhonePassword).
 */
public interface StartCallback {
    void onPasswordChanged(int resultCode);
}

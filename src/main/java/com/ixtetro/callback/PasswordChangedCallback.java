/*
 * Nothing but the int code reaches the implementing class.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a password change by phone (UserClient.changePhonePassword).
 */
public interface PasswordChangedCallback {
    void onPasswordChanged(int resultCode);
}

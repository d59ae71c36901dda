/*
 * There is one int parameter, and no reply text is passed through.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a password edit (UserClient.editPassword).
 */
public interface PasswordEditedCallback {
    void onPasswordEdited(int resultCode);
}

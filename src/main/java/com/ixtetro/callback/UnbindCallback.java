package com.ixtetro.callback;

/**
 * Takes the result code of a password edit (UserClient.editPassword).
 */
public interface UnbindCallback {
    void onPasswordEdited(int resultCode);
}

/*
 * The single method receives nothing besides the int result code.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a user name change (UserClient.resetName).
 */
public interface NameResetCallback {
    void onNameReset(int resultCode);
}

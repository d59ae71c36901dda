/*
 * Implementers get only the int code, with no reply content.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of storing the push tokens (UserClient.setPushToken).
 */
public interface PushTokenSetCallback {
    void onPushTokenSet(int resultCode);
}

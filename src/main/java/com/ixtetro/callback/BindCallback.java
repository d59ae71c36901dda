package com.ixtetro.callback;

/**
 * Takes the result code of storing the push tokens (UserClient.setPushToken).
 */
public interface BindCallback {
    void onPushTokenSet(int resultCode);
}

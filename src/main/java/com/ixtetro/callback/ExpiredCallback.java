/*
 * Notifies expiry, passing only an int result code to the implementer.
 */
package com.ixtetro.callback;

public interface ExpiredCallback {
    void onExpired(int resultCode);
}

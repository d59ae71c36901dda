/*
 * Delivers a result code together with a single String value.
 */
package com.ixtetro.callback;

public interface StringResultCallback {
    void onStringResult(int resultCode, String value);
}

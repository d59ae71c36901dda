/*
 * Delivers a result code and a boxed Long result, possibly null.
 */
package com.ixtetro.callback;

public interface LongResultCallback {
    void onLongResult(int resultCode, Long result);
}

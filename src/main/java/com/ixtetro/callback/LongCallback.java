/*
 * Delivers a result code and a primitive long, which cannot be null.
 */
package com.ixtetro.callback;

public interface LongCallback {
    void onLong(int resultCode, long value);
}

/*
 * Delivers a result code and a count; the boxed Integer may be null.
 */
package com.ixtetro.callback;

public interface CountCallback {
    void onCount(int resultCode, Integer count);
}

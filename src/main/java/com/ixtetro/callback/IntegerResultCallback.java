/*
 * Delivers a result code and a boxed Integer result, possibly null.
 */
package com.ixtetro.callback;

public interface IntegerResultCallback {
    void onIntegerResult(int resultCode, Integer result);
}

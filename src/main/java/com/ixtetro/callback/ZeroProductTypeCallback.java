/*
 * Delivers the int result code together with the product type as a long.
 */
package com.ixtetro.callback;

/**
 * The timestamp is a primitive long, so null cannot signal absence.
 */
public interface ZeroProductTypeCallback {
    void onZeroProductType(int resultCode, long productType);
}

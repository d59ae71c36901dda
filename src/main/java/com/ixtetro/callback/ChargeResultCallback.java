/*
 * Gives the result code before the ChargeResult, in a single method.
 */
package com.ixtetro.callback;

import com.ixtetro.mall.model.ChargeResult;

/**
 * Passes a ChargeResult, the same type that ItemDetailCallback carries.
 */
public interface ChargeResultCallback {
    void onChargeResult(int resultCode, ChargeResult result);
}

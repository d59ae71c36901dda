/*
 * The method is named onAddress, and its ReceiptInfo parameter is named address.
 */
package com.ixtetro.callback;

import com.ixtetro.task.data.ReceiptInfo;

/**
 * Delivers a ReceiptInfo together with the result code.
 */
public interface ReceiptInfoCallback {
    void onAddress(int resultCode, ReceiptInfo address);
}

package com.ixtetro.callback;

import com.ixtetro.task.data.ReceiptInfo;

/**
 * Delivers a ReceiptInfo together with the result code.
 */
public interface TaskResultCallback {
    void onAddress(int resultCode, ReceiptInfo address);
}

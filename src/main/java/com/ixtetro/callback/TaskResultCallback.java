package com.ixtetro.callback;

import com.ixtetro.task.data.ReceiptInfo;

/**
 * Delivers a ReceiptInfo together with the result code.
 */
public interface TaskResultCallback {
    void onTaskResult(int resultCode, ReceiptInfo receiptInfo);
}

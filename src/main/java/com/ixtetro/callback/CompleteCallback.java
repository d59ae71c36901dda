package com.ixtetro.callback;

/**
 * Takes the result code of a watch records upload.
 */
public interface CompleteCallback {
    void onRecordsUploaded(int resultCode);
}

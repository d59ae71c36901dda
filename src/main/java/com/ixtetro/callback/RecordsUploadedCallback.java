/*
 * The single method carries only the int result code.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a watch records upload.
 */
public interface RecordsUploadedCallback {
    void onRecordsUploaded(int resultCode);
}

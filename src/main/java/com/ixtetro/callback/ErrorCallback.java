package com.ixtetro.callback;

/**
 * Takes the result code of a remote's deletion (UserDataUploader.deleteRemote).
 */
public interface ErrorCallback {
    void onRemoteDeleted(int resultCode);
}

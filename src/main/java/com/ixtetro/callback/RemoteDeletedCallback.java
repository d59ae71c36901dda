/*
 * RemoteServerApi.deleteRemote reports through this callback's single method.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a remote's deletion (UserDataUploader.deleteRemote).
 */
public interface RemoteDeletedCallback {
    void onRemoteDeleted(int resultCode);
}

/*
 * RequestClient implements this and turns every reply into code 0 or 1 for the callback.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.RemoteUploadData;

/**
 * An upload request whose outcome comes back as a bare result code.
 */
public interface ChannelNumApi {
    void uploadChannelNums(RemoteUploadData data, ResultCodeCallback callback);
}

/*
 * Forwards the failure code from the picture submit to the FailureCallback that was given to
 * uploadPictures.
 */
package com.ixtetro.freegoods.manager;

import com.ixtetro.callback.FailureCallback;

class PictureUploadErrorCallback implements FailureCallback {
    final PictureUploadCallback parent;

    PictureUploadErrorCallback(PictureUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int retCode) {
        parent.callback.onFailure(retCode);
    }
}

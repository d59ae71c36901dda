/*
 * Records the result of one comment image upload on CommentActivity. It counts down the activity's
 * latch once per upload, whether the upload succeeded or failed, so anything waiting on the latch
 * is released even after failures.
 */
package com.ixtetro.icontrol;

import com.ixtetro.callback.ImageUploadedCallback;

class CommentImageCallback implements ImageUploadedCallback {

    final CommentImageThread commentImage;
    final String fileName;

    CommentImageCallback(CommentImageThread thread, String name) {
        commentImage = thread;
        fileName = name;

    }

    public void onUploaded(int code, String url) {
        // Only code 0 adds the file name and the returned URL to the activity's lists.
        if (code == 0) {
            commentImage.activity.uploadedUrls.add(fileName);
            commentImage.activity.imageUrls.add(url);
        }
        commentImage.activity.pictureUploadLatch.countDown();
    }
}

/*
 * Compresses and uploads one picture for a comment on a background thread. The compressed path for
 * each source path is cached in the activity's extraParams, so a repeat run reuses it, and an
 * upload already recorded in uploadedUrls is skipped. In every case pictureUploadLatch is counted
 * down once, either here or in CommentImageCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.ixtetro.util.ImageUploader;

class CommentImageThread extends Thread {

    final CommentActivity activity;
    String path;

    CommentImageThread(CommentActivity activity, String path) {
        super();
        this.activity = activity;
        this.path = path;
    }

    public void run() {
        super.run();
        String scaledPath;
        if (!activity.extraParams.containsKey(path)) {
            scaledPath = AppUtils.compressImage(path);
            activity.extraParams.put(path, scaledPath);
        } else {
            scaledPath = activity.extraParams.get(path);
        }
        // The callback adds the compressed path it was given to uploadedUrls, which is why this
        // check uses scaledPath.
        if (!activity.uploadedUrls.contains(scaledPath))
            ImageUploader.uploadFile(scaledPath, "icontrol-imgs/mall/comments/", IControlApplication.getAppContext(), new CommentImageCallback(this, scaledPath));
        else
            activity.pictureUploadLatch.countDown();
    }
}

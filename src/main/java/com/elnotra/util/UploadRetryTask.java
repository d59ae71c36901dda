/*
 * Posted 500 ms after uploadRemotes skips a remote without keys; when it runs, the batch continues
 * with the next index, the same step RemoteUploadRetryTask takes after an upload result.
 */
package com.elnotra.util;

import android.os.Handler;

import java.util.List;

class UploadRetryTask implements Runnable {
    final RemoteSettingsUploader owner;
    final int index;
    final List remotes;
    final Handler handler;

    UploadRetryTask(RemoteSettingsUploader owner, int index, List remotes, Handler handler)
    {
        this.owner = owner;
        this.index = index;
        this.remotes = remotes;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        owner.uploadRemotes(remotes, index + 1, handler);
    }
}

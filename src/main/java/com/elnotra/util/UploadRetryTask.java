package com.elnotra.util;

import android.os.Handler;

import java.util.List;

/**
 * Continues a batch after a remote is skipped by moving to the next index.
 */
class UploadRetryTask implements Runnable {
    final RemoteSettingsUploader owner;
    final int index;
    final List remotes;
    final Handler handler;

    UploadRetryTask(RemoteSettingsUploader remotesettingsuploader, int i, List list, Handler handler)
    {
        owner = remotesettingsuploader;
        index = i;
        remotes = list;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        owner.uploadRemotes(remotes, index + 1, handler);
    }
}

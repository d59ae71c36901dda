/*
 * Runs on the Handler after a remote's upload result and continues the batch by calling
 * uploadRemotes with the callback's index plus one.
 */
package com.elnotra.util;

class RemoteUploadRetryTask implements Runnable {

    final RemoteUploadCallback parent;

    RemoteUploadRetryTask(RemoteUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.uploadRemotes(parent.remotes, parent.index + 1, parent.handler);
    }
}

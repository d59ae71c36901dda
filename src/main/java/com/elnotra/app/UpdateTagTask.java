/*
 * Runnable queued by AppUtils.updateTag; run calls the tag manager's addTags with its one tag and
 * an UpdateTagCallback.
 */
package com.elnotra.app;

import com.umeng.message.PushAgent;

final class UpdateTagTask implements Runnable {
    UpdateTagTask(String tag) {
        this.tag = tag;
    }
    @Override
    public void run() {
        PushAgent.getInstance(IControlApplication.getAppContext()).getTagManager().addTags(new UpdateTagCallback(this), tag);
    }
    final String tag;
}

/*
 * Runnable queued by AppUtils.addTag; run adds its one tag through the push SDK's tag manager.
 */
package com.elnotra.app;

import com.umeng.message.PushAgent;

final class AddTagTask implements Runnable {

    AddTagTask(String tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        PushAgent.getInstance(IControlApplication.getAppContext()).getTagManager().addTags(new AddTagCallback(this), tag);
    }

    final String tag;
}

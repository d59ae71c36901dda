/*
 * Runnable queued by AppUtils.deleteTag; run deletes its one tag through the push SDK's tag
 * manager.
 */
package com.elnotra.app;

import com.umeng.message.PushAgent;

final class DeleteTagTask implements Runnable {

    DeleteTagTask(String tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        PushAgent.getInstance(IControlApplication.getAppContext()).getTagManager().deleteTags(new DeleteTagCallback(this), tag);
    }

    final String tag;
}

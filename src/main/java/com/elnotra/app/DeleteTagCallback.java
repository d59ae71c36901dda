/*
 * Callback that DeleteTagTask hands to the push SDK's tag manager; it keeps the task that made it.
 */
package com.elnotra.app;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

class DeleteTagCallback implements TagManager.TCallBack {

    DeleteTagCallback(DeleteTagTask task) {
        this.task = task;
    }

    @Override
    public void onMessage(boolean b, ITagManager.Result result) {
    }

    final DeleteTagTask task;
}

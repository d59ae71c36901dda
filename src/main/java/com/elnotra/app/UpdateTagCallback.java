/*
 * Callback that UpdateTagTask hands to the push SDK's tag manager; it keeps the task that made it.
 */
package com.elnotra.app;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

class UpdateTagCallback implements TagManager.TCallBack {

    UpdateTagCallback(UpdateTagTask task) {
        this.task = task;
    }

    @Override
    public void onMessage(boolean b, ITagManager.Result result) {
    }

    final UpdateTagTask task;
}

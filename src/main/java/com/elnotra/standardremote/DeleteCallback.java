/*
 * Receives the device's delete answer and posts a DeleteResultRunnable to the adapter's
 * main-looper handler, so the list changes on the UI thread.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.StateListener;
import com.ixtetro.remote.entity.Remote;

/**
* 删除灯控的回调
*/
class DeleteCallback implements StateListener {

    final DeleteClickListener outer;
    final Remote remote;

    DeleteCallback(DeleteClickListener outer, Remote remote) {
        this.outer = outer;
        this.remote = remote;
    }

    @Override
    public void onStateChanged(boolean deleted) {
        outer.adapter.handler.post(new DeleteResultRunnable(this, deleted));
    }
}

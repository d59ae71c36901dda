/*
 * Runs on the main handler when the delete request could not be sent. It cancels the pending
 * reset, returns the tapped row to Normal, redraws and shows a failure toast.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.igenhao.wlokky.R;

class DeleteFailRunnable implements Runnable {

    final DeleteClickListener outer;

    DeleteFailRunnable(DeleteClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.adapter.handler.removeCallbacks(outer.adapter.resetRunnable);
        outer.adapter.removeStates.set(outer.position, RemoveState.Normal);
        outer.adapter.notifyDataSetChanged();
        Toast.makeText(outer.adapter.mContext, R.string.standard_del_fail, Toast.LENGTH_SHORT).show();

    }
}

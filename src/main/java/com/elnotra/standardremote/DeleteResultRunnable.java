/*
 * Applies a delete answer on the UI thread, reaching the adapter through DeleteCallback and then
 * DeleteClickListener.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.elnotra.db.DataBaseManager;
import com.igenhao.wlokky.R;

/**
* 删除灯控的回调
*/
class DeleteResultRunnable implements Runnable {

    final DeleteCallback outer;
    final boolean deleted;

    DeleteResultRunnable(DeleteCallback outer, boolean deleted) {
        this.outer = outer;
        this.deleted = deleted;
    }

    @Override
    public void run() {
        if (deleted) {//删除成功
            outer.outer.adapter.handler.removeCallbacks(outer.outer.adapter.resetRunnable);
            // On success, the code index is saved under the device address and remote id before
            // the row is removed at the position captured on the tap.
            DataBaseManager.getInstance().saveChannelNumberAlt(outer.outer.adapter.deviceAddress, outer.remote.getId(), outer.outer.adapter.remotes.get(outer.outer.position).codeIndex);
            // States and remotes are removed together to keep both lists index-aligned, since
            // getView reads both at the same position.
            outer.outer.adapter.removeStates.remove(outer.outer.position);
            outer.outer.adapter.remotes.remove(outer.outer.position);
            outer.outer.adapter.notifyDataSetChanged();
        } else {
            // On failure the row returns to Normal and a toast reports it, as in
            // DeleteFailRunnable.
            outer.outer.adapter.handler.removeCallbacks(outer.outer.adapter.resetRunnable);
            outer.outer.adapter.removeStates.set(outer.outer.position, RemoveState.Normal);
            outer.outer.adapter.notifyDataSetChanged();
            Toast.makeText(outer.outer.adapter.mContext, R.string.standard_del_fail, Toast.LENGTH_SHORT).show();

        }
    }
}

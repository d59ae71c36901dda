/*
 * Implements a two-tap delete. The first tap marks the row PreDelete and schedules resetRunnable
 * to clear it after three seconds. A second tap while the row is still PreDelete marks it Delete
 * and sends the request through IxtetroBlueStd. The outcome comes back through DeleteCallback, or
 * at once through DeleteFailRunnable when deleteRemote returns false.
 */
package com.elnotra.standardremote;

import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IxtetroBlueStd;
import com.ixtetro.remote.entity.Remote;

class DeleteClickListener implements View.OnClickListener {

    final RemoteRemoveAdapter adapter;
    final int position;

    DeleteClickListener(RemoteRemoveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only a row already in PreDelete goes on to delete. Any other state, including another
        // row being PreDelete, starts the first step for this row.
        if (adapter.removeStates.get(position) == RemoveState.PreDelete) {
            //执行点击动作
            final Remote remote = adapter.remotes.get(position).remote;

            DeleteCallback callback = new DeleteCallback(this, remote);

            for (int i = 0; i < adapter.removeStates.size(); i++) {
                adapter.removeStates.set(i, RemoveState.Normal);
            }
            // Cancels the pending reset so it cannot turn the row from Delete back to Normal while
            // the request is in flight.
            adapter.handler.removeCallbacks(adapter.resetRunnable);
            adapter.removeStates.set(position, RemoveState.Delete);
            adapter.notifyDataSetChanged();

            boolean res = IxtetroBlueStd.getInstance(IControlApplication.getAppContext())
                    .deleteRemote(adapter.remotes.get(position).remote.getType(), adapter.remotes.get(position).codeIndex, callback);
            if (!res)//写入失败
            {
                adapter.handler.post(new DeleteFailRunnable(this));
            }

        } else {
            //将所有状态重置为正常
            for (int i = 0; i < adapter.removeStates.size(); i++) {
                adapter.removeStates.set(i, RemoveState.Normal);
            }

            // The loop above cleared every row, so at most one row waits for confirmation at a
            // time.
            adapter.removeStates.set(position, RemoveState.PreDelete);

            adapter.notifyDataSetChanged();
            //三秒后将状态改回正常
            adapter.handler.postDelayed(adapter.resetRunnable, 3000);
        }

    }
}

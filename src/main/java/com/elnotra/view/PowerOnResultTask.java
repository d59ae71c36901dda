/*
 * Applies a power-on result. Code 0 records power 1 on the plug. Any other code unchecks the row's
 * power toggle and shows the control error; code -1 also sets the plug state to 0 or 4, depending
 * on whether the API reports a connection, and redraws the list.
 */
package com.elnotra.view;

import com.igenhao.wlokky.R;

class PowerOnResultTask implements Runnable {

    final PowerOnCallback owner;
    final int            resultCode;

    PowerOnResultTask(PowerOnCallback callback, int resultCode) {
        this.owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (owner.toggleTask.plug != null) {
            if (resultCode == 0) {
                owner.toggleTask.plug.setPower(1);
            } else {
                if (resultCode == -1) {
                    if (owner.plug.isConnected()) {
                        owner.toggleTask.plug.setState(0);
                    } else {
                        owner.toggleTask.plug.setState(4);
                    }
                    owner.toggleTask.listener.adapter.notifyDataSetChanged();
                }

                owner.toggleTask.listener.holder.powerToggle.setChecked(false);
                DeviceListAdapter.showControlError(owner.toggleTask.listener.adapter.context, resultCode);
            }
            // Re-enabling the toggle and restoring the blue background undoes the busy look
            // PowerToggleListener set before sending.
            owner.toggleTask.listener.holder.powerToggle.setEnabled(true);
            owner.toggleTask.listener.holder.powerToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
        }
    }
}

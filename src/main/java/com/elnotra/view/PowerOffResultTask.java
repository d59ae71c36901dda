/*
 * Applies a power-off result to the plug and its row's power toggle. Code 0 records power 0. Any
 * other code sets the toggle back to checked and shows the control error; code -1 also sets the
 * plug state to 0 if the API reports a connection, otherwise 4, and redraws the list.
 */
package com.elnotra.view;

import com.igenhao.wlokky.R;

class PowerOffResultTask implements Runnable {

    final PowerOffCallback owner;
    final int              resultCode;

    PowerOffResultTask(PowerOffCallback callback, int resultCode) {
        this.owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {

        if (owner.offTask.plug != null) {
            if (resultCode == 0) {
                owner.offTask.plug.setPower(0);
            } else {
                if (resultCode == -1) {
                    if (owner.plug.isConnected()) {
                        owner.offTask.plug.setState(0);
                    } else {
                        owner.offTask.plug.setState(4);
                    }
                    owner.offTask.listener.adapter.notifyDataSetChanged();
                }
                owner.offTask.listener.holder.powerToggle.setChecked(true);
                DeviceListAdapter.showControlError(owner.offTask.listener.adapter.context, resultCode);
            }
            // Runs for success and failure alike, making the toggle that PowerToggleListener
            // disabled and animated usable again with its normal background.
            owner.offTask.listener.holder.powerToggle.setEnabled(true);
            owner.offTask.listener.holder.powerToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
        }
    }
}

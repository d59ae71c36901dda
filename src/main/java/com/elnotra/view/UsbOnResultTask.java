/*
 * Applies a USB-on result. Code 0 sets the plug's USB value to 1. Any other code unchecks the
 * switch toggle and shows the control error; code -1 also sets plug state 0 or 4, according to the
 * API's connection status, and redraws the list.
 */
package com.elnotra.view;

import com.igenhao.wlokky.R;

class UsbOnResultTask implements Runnable {

    final UsbOnCallback owner;
    final int           resultCode;

    UsbOnResultTask(UsbOnCallback callback, int resultCode) {
        this.owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {

        if (owner.usbTask.plug != null) {
            if (resultCode == 0) {
                owner.usbTask.plug.setUsb(1);
            } else {
                if (resultCode == -1) {
                    if (owner.plug.isConnected()) {
                        owner.usbTask.plug.setState(0);
                    } else {
                        owner.usbTask.plug.setState(4);
                    }
                    owner.usbTask.listener.adapter.notifyDataSetChanged();
                }
                // Unchecking returns the toggle to off, which matches the plug's USB value, left
                // unchanged on failure.
                owner.usbTask.listener.holder.switchToggle.setChecked(false);
                DeviceListAdapter.showControlError(owner.usbTask.listener.adapter.context, resultCode);
            }
            owner.usbTask.listener.holder.switchToggle.setEnabled(true);
            owner.usbTask.listener.holder.switchToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
        }
    }
}

/*
 * Applies a USB-off result to the plug and the row's switch toggle. Code 0 records USB as 0. Other
 * codes re-check the toggle and show the control error; code -1 also sets the plug state to 0 when
 * the API is connected, or 4 otherwise, and refreshes the list.
 */
package com.elnotra.view;

import com.igenhao.wlokky.R;

class UsbOffResultTask implements Runnable {

    final UsbOffCallback owner;
    final int            resultCode;

    UsbOffResultTask(UsbOffCallback callback, int resultCode) {
        this.owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {

        if (owner.usbOffTask.plug != null) {
            if (resultCode == 0) {
                owner.usbOffTask.plug.setUsb(0);
            } else {
                if (resultCode == -1) {
                    if (owner.plug.isConnected()) {
                        owner.usbOffTask.plug.setState(0);
                    } else {
                        owner.usbOffTask.plug.setState(4);
                    }
                    owner.usbOffTask.listener.adapter.notifyDataSetChanged();
                }
                owner.usbOffTask.listener.holder.switchToggle.setChecked(true);
                DeviceListAdapter.showControlError(owner.usbOffTask.listener.adapter.context, resultCode);
            }
            // Shared by both outcomes, this undoes the disabled, animated state that
            // UsbToggleListener applied.
            owner.usbOffTask.listener.holder.switchToggle.setEnabled(true);
            owner.usbOffTask.listener.holder.switchToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
        }
    }
}

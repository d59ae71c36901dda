/*
 * Handles a press on a row's recover button by passing the RfDevice captured at bind time to the
 * adapter's listener.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.rfdevice.RfDevice;

class IxtetroUbangRFSwitchRecoverAdapter$1 implements View.OnClickListener {
    
    final IxtetroUbangRFSwitchRecoverAdapter adapter;
    final RfDevice item;
    
    IxtetroUbangRFSwitchRecoverAdapter$1(IxtetroUbangRFSwitchRecoverAdapter adapter, RfDevice device) {
        this.adapter = adapter;
        this.item = device;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used. A null
        // listener makes the click do nothing.
        if (adapter.listener != null) {
            adapter.listener.onRfDeviceChosen(item);
        }
    }
}

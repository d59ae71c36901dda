/*
 * Confirm-button handler for the air-remote picker. If a row is selected, it takes that Remote
 * from the fragment's remotes list and writes its id into the plug. It then stores a copy through
 * WifiPlugManager.updateWifiPlug. When a target class was given, it also starts the cloud save,
 * puts the plug into the plug config and opens the target activity.
 */
package com.elnotra.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class IxtetroUBangControlFragment$6 implements android.content.DialogInterface.OnClickListener {
    final IxtetroUBangControlFragment fragment;
    final WifiPlug wifiPlug;
    final Class targetClass;

    IxtetroUBangControlFragment$6(IxtetroUBangControlFragment fragment, WifiPlug wifiPlug, Class targetClass) {
        this.fragment = fragment;
        this.wifiPlug = wifiPlug;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        // An index of -1 means no row was picked; the dialog then just closes and the plug is left
        // unchanged.
        if (this.fragment.remoteListAdapter.getSelectedIndex() != -1) {
            // remotes and remoteListAdapter were set together in showRemoteSelectDialog, so the
            // adapter's index points into this same list.
            Remote selectRemote = this.fragment.remotes.get(this.fragment.remoteListAdapter.getSelectedIndex());
            this.wifiPlug.setRemote_id(selectRemote.getId());
            WifiPlug newDevice = WifiPlug.fromOtherWifiPlug(this.wifiPlug);
            WifiPlugManager.getInstance().updateWifiPlug(newDevice);
            if (this.targetClass != null) {
                // The save runs on its own thread and is not awaited; the target activity opens at
                // once.
                new Thread(new IxtetroUBangControlFragment$6$1(this)).start();
                Intent intent = new Intent(this.fragment.getActivity(), this.targetClass);
                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(this.wifiPlug);
                this.fragment.startActivity(intent);
            }
        }
    }
}

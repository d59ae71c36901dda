/*
 * Confirm-button listener that binds the remote chosen in the adapter's remote list to a plug. It
 * writes the remote id onto the plug, stores the plug back at its list index and passes a copy
 * made by fromOtherWifiPlug to WifiPlugManager.updatePlug. With a non-null targetClass it also
 * syncs the binding on a new thread, sets the plug as the config's current plug and opens
 * targetClass.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class RemoteBindDialogClickListener implements DialogInterface.OnClickListener {

    final DeviceListAdapter adapter;

    final WifiPlug plug;

    final int index;

    final Class targetClass;

    RemoteBindDialogClickListener(DeviceListAdapter adapters, WifiPlug plug, int index, Class targetClass) {
        super();

        this.adapter = adapters;
        this.plug = plug;
        this.index = index;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // A selected index of -1 means no remote is chosen, so the dialog closes and nothing else
        // changes.
        if (adapter.remoteAdapter.getSelectedIndex() == -1){
           return;
        }

        Remote bindRemote = adapter.remotes.get(adapter.remoteAdapter.getSelectedIndex());
        plug.setRemote_id(bindRemote.getId());
        adapter.wifiPlugs.set(index, plug);
        WifiPlug wifiPlug = WifiPlug.fromOtherWifiPlug(plug);
        WifiPlugManager.getInstance().updatePlug(wifiPlug);

        if (targetClass != null) {
            // The sync thread reads the plug's token and the remote id that were set on it above.
            new Thread(new RemoteBindSyncRunnable(this)).start();
            Intent intent = new Intent(adapter.context, targetClass);
            WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(plug);
            adapter.context.startActivity(intent);
        }
    }

}

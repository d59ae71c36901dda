/*
 * Applies the outcome of a plug rename after NameSaveCallback posts it. On result code 0 it writes
 * the new name into the plug and the row label, and stores the plug in the shared plug config. It
 * then gives the plug manager a WifiPlug built from that config entry, broadcasts a refresh
 * intent, redraws the list and reconnects the plug; any other code shows the adapter's control
 * error.
 */
package com.elnotra.view;

import android.content.Intent;

import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class NameSaveResultTask implements Runnable {

    final NameSaveCallback owner;
    final int              resultCode;

    NameSaveResultTask(NameSaveCallback callback, int resultCode) {

        this.owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {

        // When the rename task holds no plug, nothing happens, not even the error message.
        if (owner.saveTask.plug != null) {
            if (resultCode == 0) {
                owner.saveTask.plug.setName(owner.saveTask.newName);
                owner.saveTask.parent.views.nameText.setText(owner.saveTask.newName);
                // This must come before the next line, which reads the plug back from the config;
                // reversing them would hand the manager whatever plug the config held before.
                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(owner.saveTask.plug);
                WifiPlug newWifiPlug = WifiPlug.fromOtherWifiPlug(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug());
                WifiPlugManager.getInstance().updatePlug(newWifiPlug);
                Intent intent = new Intent("action_login_ok_refrash_remote_display");
                owner.saveTask.parent.owner.context.sendBroadcast(intent);
                owner.saveTask.parent.owner.notifyDataSetChanged();
                owner.saveTask.parent.owner.connectPlug(owner.saveTask.plug);
            } else {
                // Passes the result code, as the other result tasks do.
                DeviceListAdapter.showControlError(owner.saveTask.parent.owner.context, resultCode);
            }
        }
    }
}

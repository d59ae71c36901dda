/*
 * Saves a plug's bound remote id on the server from a background thread. It sends the plug's token
 * and remote id through a new PlugClient, with RemoteBindCallback as the reply handler.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.ixtetro.net.request.PlugClient;

class RemoteBindSyncRunnable implements Runnable {
    
    final RemoteBindDialogClickListener parent;
    
    RemoteBindSyncRunnable(RemoteBindDialogClickListener parent) {
        super();
        this.parent = parent;
    }
    
    @Override
    public void run() {
        PlugClient client = new PlugClient(IControlApplication.getAppContext());
        client.saveDeviceRemote(parent.plug.getToken(), parent.plug.getRemote_id(), new RemoteBindCallback(this));
    }
}

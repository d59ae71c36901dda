/*
 * Sends the plug delete request from a background thread through a new PlugClient; the reply goes
 * to PlugDeleteCallback.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.net.request.PlugClient;

/**
 * 删除插座
 *
 */

class PlugDeleteRunnable implements Runnable {

    final PlugDeleteDialogClickListener parent;

    PlugDeleteRunnable(PlugDeleteDialogClickListener parent) {

        super();

        this.parent = parent;
    }

    @Override
    public void run() {
        PlugClient client = new PlugClient(IControlApplication.getAppContext());
        // The current user's token is passed as both of the last two id arguments of deleteUser,
        // next to the plug's own token.
        String userId = VariableManager.getInstance().getCurrentUser().getToken();
        client.deleteUser(parent.plug.getToken(), userId, userId, new PlugDeleteCallback(this));
    }

}

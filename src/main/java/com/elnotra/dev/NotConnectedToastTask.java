/*
 * Shows a long toast saying the plug of the parent callback's task is not connected, filling the
 * string's placeholder with that plug's name; PlugConnectCallback posts it to the manager's
 * handler.
 */
package com.elnotra.dev;

import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

class NotConnectedToastTask  implements Runnable {

    final PlugConnectCallback parent;

    NotConnectedToastTask(PlugConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(IControlApplication.getAppContext(), IControlApplication.getAppContext().getResources().getString(R.string.which_driver_not_connected_confirm_status, parent.owner.plug.getName()),  Toast.LENGTH_LONG).show();
    }
}

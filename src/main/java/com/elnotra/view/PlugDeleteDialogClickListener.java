/*
 * Confirm-button listener for deleting a plug. It closes the confirmation dialog and shows the
 * adapter's loading dialog. It then either reports that there is no network or starts
 * PlugDeleteRunnable on a new thread. PlugDeleteResultRunnable closes the loading dialog once the
 * server replies.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.wifi.plug.WifiPlug;

class PlugDeleteDialogClickListener implements DialogInterface.OnClickListener {

    final DeviceListAdapter adapter;

    final WifiPlug plug;

    PlugDeleteDialogClickListener(DeviceListAdapter adapter, WifiPlug plug) {

        super();

        this.adapter = adapter;

        this.plug = plug;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (adapter.loadingDialog != null && !adapter.loadingDialog.isShowing()) {
            adapter.loadingDialog.show();
        }

        // The loading dialog is shown before the network check, so the offline branch has to close
        // it again before its toast.
        if (!DeviceUtil.isNetAvailable()) {
            if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
                adapter.loadingDialog.dismiss();
            }

            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.ixtetro_wifiplug_plugs_detete_no_net),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The request runs off this thread; PlugDeleteRunnable later reads this listener's
            // plug field for its token.
            new Thread(new PlugDeleteRunnable(this)).start();
        }
    }

}

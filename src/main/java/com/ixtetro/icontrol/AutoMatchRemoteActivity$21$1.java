/*
 * Click handler for the serial number dialog; it reaches the outer activity through
 * handler.outerActivity. A valid number is stored on the current remote, is also saved by the app
 * when offline, and then matching finishes. An invalid number only shows a toast, and dismiss is
 * not called.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;

/**
 * Confirms the serial number typed for the current test remote, then finishes matching with it.
 */
class AutoMatchRemoteActivity$21$1 implements DialogInterface.OnClickListener {
    final AutoMatchRemoteActivity$21 handler;
    final CollectSerialnumberForTJCNView view;

    AutoMatchRemoteActivity$21$1(AutoMatchRemoteActivity$21 handler, CollectSerialnumberForTJCNView view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AutoMatchRemoteActivity activity = this.handler.outerActivity;
        String sn = view.getSerialNumber();
        // Rejects null, empty, or any text containing one of ^ " ' | @ & ! % ?. For example,
        // AB-123 passes and AB@1 fails.
        if (sn != null && !sn.equals("") && sn.matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
            activity.dataManager.updateRemoteFields(activity.currentRemote.getId(), sn);
            activity.currentRemote.setModel(sn);
            // Without a network, the app also keeps the serial under the remote's id.
            if (!DeviceUtil.isNetworkAvailable()) {
                activity.app.saveUserRemoteSerial(activity.currentRemote.getId(), sn);
            }
            dialog.dismiss();
            activity.finishMatch();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.txt_notice_serialnumber_input_invalid, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Click handler for deleting the current timer task: it checks the network, refuses when taskIdSeq
 * is negative, shows the progress dialog if one exists, then starts a background thread running
 * the deletion runnable.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;

class IxtetroWifiPlugLateTimerTaskConfigActivity$7 implements View.OnClickListener {
    final IxtetroWifiPlugLateTimerTaskConfigActivity activity;

    IxtetroWifiPlugLateTimerTaskConfigActivity$7(IxtetroWifiPlugLateTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!DeviceUtil.isNetworkAvailable()) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
        } else if (this.activity.taskIdSeq < 0) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.ixtetro_wifiplug_timertask_tip_newone), Toast.LENGTH_LONG).show();
        } else {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.show();
            }
            new Thread(new IxtetroWifiPlugLateTimerTaskConfigActivity$7$1(this)).start();
        }
    }
}

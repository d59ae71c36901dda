/*
 * UI-thread step for a successful rename. It hides the progress dialog if it is showing, shows the
 * rename-ok toast and finishes the activity.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;

class RfDeviceRenameActivity$3 implements Runnable {
    final RfDeviceRenameActivity activity;

    RfDeviceRenameActivity$3(final RfDeviceRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        ToastUtil.showShortToast(activity, activity.getString(R.string.ubang_rename_ok));
        activity.finish();
    }
}

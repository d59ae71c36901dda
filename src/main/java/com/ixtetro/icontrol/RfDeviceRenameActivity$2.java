/*
 * UI-thread step for a failed rename. It hides the progress dialog if it is showing and shows the
 * rename-error toast, leaving the activity open so the user can try again.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;

class RfDeviceRenameActivity$2 implements Runnable {
    final RfDeviceRenameActivity activity;

    RfDeviceRenameActivity$2(final RfDeviceRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        ToastUtil.showShortToast(activity, activity.getString(R.string.ubang_rename_error));
    }
}

/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * a spinner shown while the update check runs; Back cancels it.
 */
package com.huawei.hms.update.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

class WaitDialog extends BaseDialog {

    WaitDialog(Context context) {
        super(context);
    }

    @Override
    protected Dialog createDialog() {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(context.getString(com.huawei.hms.sdk.R.string.hms_update_title));
        return dialog;
    }
}

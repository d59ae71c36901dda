package com.huawei.hms.update.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.huawei.hms.sdk.R;

/**
 * The AbortDialog class that asks whether to abort the update
 *
 */
public class AbortDialog extends BaseDialog {
    /**
     * The Abort Dialog
     *
     * @param context Context of the application
     */
    public AbortDialog(Context context) {
        super(context);
    }

    /**
     * createDialog setMessage setPositiveButton setNegativeButton
     *
     * @return Dialog
     */
    @Override
    protected Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Positive button confirms the abort; negative button declines it and keeps the update
        // going.
        builder.setMessage(R.string.hms_abort_message);
        builder.setPositiveButton(R.string.hms_abort, new AbortConfirmClickListener(this));
        builder.setNegativeButton(R.string.hms_cancel, new AbortCancelClickListener(this));
        return builder.create();
    }
}

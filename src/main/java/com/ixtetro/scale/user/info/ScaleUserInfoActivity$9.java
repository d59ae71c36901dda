/*
 * Negative button of the delete confirmation: only dismisses the dialog, so the presenter is never
 * asked to delete.
 */
package com.ixtetro.scale.user.info;

import android.content.DialogInterface;

class ScaleUserInfoActivity$9 implements DialogInterface.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$9(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

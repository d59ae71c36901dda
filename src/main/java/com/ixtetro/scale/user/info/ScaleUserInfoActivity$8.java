/*
 * Positive button of the delete confirmation: asks the presenter to delete the user, then
 * dismisses the dialog it was pressed in.
 */
package com.ixtetro.scale.user.info;

import android.content.DialogInterface;

class ScaleUserInfoActivity$8 implements DialogInterface.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$8(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.presenter.deleteUser();
        dialog.dismiss();
    }
}

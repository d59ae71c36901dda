/*
 * Cancel button of the portrait dialog: closes the dialog without opening either of the two
 * picture screens.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

class ScaleUserInfoActivity$7 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$7(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pictureDialog.dismiss();
    }
}

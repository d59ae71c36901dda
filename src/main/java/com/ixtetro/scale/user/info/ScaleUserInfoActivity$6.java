/*
 * Option of the portrait dialog that opens LocalPictureActivity with no extras and no result
 * requested, then closes the dialog.
 */
package com.ixtetro.scale.user.info;

import android.content.Intent;
import android.view.View;

import com.ixtetro.scale.user.localpic.LocalPictureActivity;

class ScaleUserInfoActivity$6 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$6(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, LocalPictureActivity.class));
        this.activity.pictureDialog.dismiss();
    }
}

/*
 * Photo option of the portrait dialog: opens PhotoSelectActivity with the "Multitude" extra set to
 * false, then closes the dialog.
 */
package com.ixtetro.scale.user.info;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.PhotoSelectActivity;

class ScaleUserInfoActivity$5 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$5(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PhotoSelectActivity.class);
        intent.putExtra("Multitude", false);
        // No result is requested; the dialog closes right after the new screen is launched.
        this.activity.startActivity(intent);
        this.activity.pictureDialog.dismiss();
    }
}

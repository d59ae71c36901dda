/*
 * Cancel handler for the height dialog: closes it and passes no height to the presenter, whatever
 * the picker shows.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

class ScaleUserInfoActivity$3 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$3(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.heightDialog.dismiss();
    }
}

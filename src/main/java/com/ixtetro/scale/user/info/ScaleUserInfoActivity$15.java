/*
 * Cancel handler for the birthday dialog: closes it and passes no date to the presenter, whatever
 * the wheels show.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

class ScaleUserInfoActivity$15 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$15(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.birthdayDialog.dismiss();
    }
}

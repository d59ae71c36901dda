/*
 * Confirm handler for the sex dialog: hands the activity's sex field, set by the radio group
 * listener, to the presenter, then closes the dialog.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

class ScaleUserInfoActivity$11 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$11(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.setSex(this.activity.sex);
        this.activity.sexDialog.dismiss();
    }
}

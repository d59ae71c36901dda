/*
 * Cancel handler for the sex dialog: closes it without passing the pending radio choice to the
 * presenter.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

class ScaleUserInfoActivity$10 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$10(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sexDialog.dismiss();
    }
}

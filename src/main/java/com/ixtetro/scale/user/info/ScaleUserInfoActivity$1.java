/*
 * Click listener for the activity's right-hand title button; each tap asks the presenter to save
 * the user.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

class ScaleUserInfoActivity$1 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$1(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.saveUser();
    }
}

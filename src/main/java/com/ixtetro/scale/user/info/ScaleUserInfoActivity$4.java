package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.a_2;

/**
 * Height dialog confirm: it reads the wheel, then hands the stored height to the presenter.
 */
class ScaleUserInfoActivity$4 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;
    final a_2 heightPicker;

    ScaleUserInfoActivity$4(ScaleUserInfoActivity activity, a_2 heightPicker) {
        this.activity = activity;
        this.heightPicker = heightPicker;
    }

    @Override
    public void onClick(View v) {
        // This must run before the read on the next line, because it triggers the select callback
        // that sets height.
        this.heightPicker.nn();
        this.activity.presenter.setHeight(this.activity.height);
        this.activity.heightDialog.dismiss();
    }
}

package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.d_2;

/**
 * Birthday dialog confirm: it reads the wheel, then hands the stored date to the presenter.
 */
class ScaleUserInfoActivity$16 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;
    final d_2 birthdayPicker;

    ScaleUserInfoActivity$16(ScaleUserInfoActivity activity, d_2 birthdayPicker) {
        this.activity = activity;
        this.birthdayPicker = birthdayPicker;
    }

    @Override
    public void onClick(View v) {
        // This must run before the read on the next line, because it triggers the select callback
        // that fills birthday.
        this.birthdayPicker.nn();
        this.activity.presenter.setBirthday(this.activity.birthday);
        this.activity.birthdayDialog.dismiss();
    }
}

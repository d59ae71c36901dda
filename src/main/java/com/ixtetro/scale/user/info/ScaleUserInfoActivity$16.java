/*
 * Confirm handler for the birthday dialog: reads the picker, passes the date to the presenter,
 * then closes the dialog.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

class ScaleUserInfoActivity$16 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;
    final TimePickerView birthdayPicker;

    ScaleUserInfoActivity$16(ScaleUserInfoActivity activity, TimePickerView birthdayPicker) {
        this.activity = activity;
        this.birthdayPicker = birthdayPicker;
    }

    @Override
    public void onClick(View v) {
        // Runs first so the picker's select listener, the only writer of activity.birthday, stores
        // the shown date before it is read.
        this.birthdayPicker.returnData();
        this.activity.presenter.setBirthday(this.activity.birthday);
        this.activity.birthdayDialog.dismiss();
    }
}

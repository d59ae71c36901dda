/*
 * Select listener of the birthday picker: stores the chosen date in the activity's birthday field,
 * where the dialog's confirm handler reads it.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class ScaleUserInfoActivity$14 implements TimePickerView.OnTimeSelectListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$14(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        this.activity.birthday = date;
    }
}

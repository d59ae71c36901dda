package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.f;

import java.util.Date;

/**
 * Time-select callback from the birthday wheel; it stores the chosen date for the confirm button.
 */
class ScaleUserInfoActivity$14 implements f {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$14(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date, View v) {
        this.activity.birthday = date;
    }
}

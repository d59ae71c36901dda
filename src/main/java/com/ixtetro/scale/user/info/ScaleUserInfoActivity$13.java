/*
 * Custom-layout callback for the birthday picker; it does nothing, so the picker's layout is used
 * as inflated.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

class ScaleUserInfoActivity$13 implements CustomListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$13(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
    }
}

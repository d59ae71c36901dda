/*
 * Custom-layout callback for the height picker; it does nothing, so the picker's layout is used
 * exactly as inflated.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

class ScaleUserInfoActivity$17 implements CustomListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$17(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View view) {
    }
}

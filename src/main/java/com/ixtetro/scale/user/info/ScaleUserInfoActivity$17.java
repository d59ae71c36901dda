package com.ixtetro.scale.user.info;

import android.view.View;

/**
 * Custom layout hook for the height picker; it adds no extra setup to the view.
 */
class ScaleUserInfoActivity$17 implements com.bigkoo.pickerview.b.a_2 {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$17(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void aZ(View view) {
    }
}

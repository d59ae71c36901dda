package com.ixtetro.scale.user.newuser;

import android.view.View;

/**
 * Keeps the fragment but leaves the passed view untouched.
 */
class WeightPickerCallback implements com.bigkoo.pickerview.b.a_2 {
    final WeightFragment fragment;

    WeightPickerCallback(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void aZ(View view) {

    }
}

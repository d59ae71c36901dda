/*
 * Supplies the picker's custom-layout hook but leaves customLayout empty, so the custom layout's
 * views get no extra wiring.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

class WeightPickerCallback implements CustomListener {
    final WeightFragment fragment;

    WeightPickerCallback(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void customLayout(View view) {

    }
}

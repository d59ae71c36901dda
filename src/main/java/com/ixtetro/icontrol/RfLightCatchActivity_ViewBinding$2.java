/*
 * Debounced click listener that RfLightCatchActivity_ViewBinding installs on the catch button;
 * each accepted click is passed to the activity's onClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RfLightCatchActivity_ViewBinding$2 extends DebouncingOnClickListener {
    final RfLightCatchActivity_ViewBinding binding;
    final RfLightCatchActivity target;

    RfLightCatchActivity_ViewBinding$2(RfLightCatchActivity_ViewBinding binding, RfLightCatchActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // onClick starts a catch for the btn_catch id, and the debouncing drops a rapid second
        // tap.
        target.onClick(view);
    }
}

/*
 * Debounced click listener that RfLightCatchActivity_ViewBinding installs on the left header
 * button; each accepted click is passed to the activity's onClick with the clicked view.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RfLightCatchActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final RfLightCatchActivity_ViewBinding binding;
    final RfLightCatchActivity target;

    RfLightCatchActivity_ViewBinding$1(RfLightCatchActivity_ViewBinding binding, RfLightCatchActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // initViews later replaces this listener on the same view, so this forwarding applies only
        // until then.
        target.onClick(view);
    }
}

/*
 * Debounced click listener that the view binding attaches to the back button; each accepted click
 * calls the activity's onClick, which goes back.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RfSecurityHistoryActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final RfSecurityHistoryActivity_ViewBinding binding;

    final RfSecurityHistoryActivity activity;

    RfSecurityHistoryActivity_ViewBinding$1(RfSecurityHistoryActivity_ViewBinding binding, RfSecurityHistoryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}

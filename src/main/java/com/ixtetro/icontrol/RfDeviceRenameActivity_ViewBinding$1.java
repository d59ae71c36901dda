/*
 * Debounced click listener that RfDeviceRenameActivity_ViewBinding installs on the left header
 * button; each accepted click is passed to the activity's onClick with the clicked view.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RfDeviceRenameActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final RfDeviceRenameActivity_ViewBinding binding;
    final RfDeviceRenameActivity target;

    RfDeviceRenameActivity_ViewBinding$1(RfDeviceRenameActivity_ViewBinding binding, RfDeviceRenameActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The base class calls doClick for a click and ignores further clicks until it re-enables
        // itself on the view's message queue.
        target.onClick(view);
    }
}

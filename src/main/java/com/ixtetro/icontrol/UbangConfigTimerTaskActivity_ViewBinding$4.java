/*
 * Forwards clicks on the btn_save button to the activity's shared onClick handler; the activity's
 * view binding attaches it and removes it again on unbind.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UbangConfigTimerTaskActivity_ViewBinding$4 extends DebouncingOnClickListener {
    final UbangConfigTimerTaskActivity_ViewBinding binding;
    final UbangConfigTimerTaskActivity target;

    UbangConfigTimerTaskActivity_ViewBinding$4(UbangConfigTimerTaskActivity_ViewBinding binding, UbangConfigTimerTaskActivity ubangConfigTimerTaskActivity) {
        this.binding = binding;
        this.target = ubangConfigTimerTaskActivity;
    }

    /**
     * Runs for each click that ButterKnife's debouncing base class lets through, passing the
     * clicked view on unchanged.
     */
    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}

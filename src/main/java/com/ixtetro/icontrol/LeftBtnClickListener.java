/*
 * Sends a click on the left title-bar button to the activity's onClick, which calls onBackPressed.
 * The debouncing base class suppresses rapid repeated clicks.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftBtnClickListener extends DebouncingOnClickListener {
    final IxtetroDeviceAddActivity_ViewBinding binding;
    final IxtetroDeviceAddActivity activity;

    LeftBtnClickListener(IxtetroDeviceAddActivity_ViewBinding binding, IxtetroDeviceAddActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onClick();
    }
}

/*
 * Click listener that the view binding attaches to txtWeek1, the first weekday view. It forwards
 * debounced clicks to the activity's onClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuperRemoteAddTimerTaskActivity_ViewBinding$14 extends DebouncingOnClickListener
{
    final SuperRemoteAddTimerTaskActivity_ViewBinding binding;
    final SuperRemoteAddTimerTaskActivity activity;

    SuperRemoteAddTimerTaskActivity_ViewBinding$14(SuperRemoteAddTimerTaskActivity_ViewBinding binding, SuperRemoteAddTimerTaskActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        // All seven weekday views end here with their own view as the argument.
        activity.onClick(view);
    }
}

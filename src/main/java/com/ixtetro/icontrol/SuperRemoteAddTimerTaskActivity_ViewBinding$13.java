/*
 * Click listener that the view binding attaches to txtEveryday. It relays debounced clicks to the
 * activity's shared onClick method.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuperRemoteAddTimerTaskActivity_ViewBinding$13 extends DebouncingOnClickListener
{
    final SuperRemoteAddTimerTaskActivity_ViewBinding binding;
    final SuperRemoteAddTimerTaskActivity activity;

    SuperRemoteAddTimerTaskActivity_ViewBinding$13(SuperRemoteAddTimerTaskActivity_ViewBinding binding, SuperRemoteAddTimerTaskActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        // The activity reference is fixed at construction, so clicks always reach the instance
        // that was bound.
        activity.onClick(view);
    }
}

/*
 * Decides what a tap on a device row does. It uses the adapter's current delete mode and the plug
 * captured at bind time to remove, open or edit the task, or to show the device error tip.
 */
package com.ixtetro.smartscene.addscene;

import android.view.View;

import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.wifi.plug.WifiPlug;

class DeviceItemClickListener implements View.OnClickListener
{
    
    private final SmartTasksAdapter adapter;
    private final SceneTask task;
    private final WifiPlug plug;
    private final SmartTasksAdapter.DeviceViewHolder holder;
    
    public DeviceItemClickListener(SmartTasksAdapter adapter, SceneTask task, WifiPlug plug, SmartTasksAdapter.DeviceViewHolder holder)
    {
        this.adapter = adapter;
        this.task = task;
        this.plug = plug;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v)
    {
        // With no listener, nothing happens, not even the error tip.
        if (adapter.listener == null) return;
        // Delete mode wins over everything else, whatever the task's cmd or plug state.
        if (adapter.deleteMode)
        {
            adapter.listener.removeTask(task);
        }
        else
            {
                // A cmd of 110 opens the task before any plug check, so it works even when no plug
                // was found.
                if (task.getCmd() == 110)
                {
                    adapter.listener.openTask(task);
                }
                else if (plug != null && plug.getState() == 1)
                {
                    // A plug in state 1 leads to editing only for device_type 2; other such rows
                    // ignore the tap.
                    if (task.getDevice_type() == 2)
                    {
                        adapter.listener.editTask(task);
                    }
                }
                else
                {
                    // Reached when the plug is null or not in state 1. For example, a cmd 1301
                    // task whose plug has state 3 gets the no-permit tip at the row's error icon.
                    adapter.showDeviceTip(holder.imgError, plug);
                }
                    
            }
    }
}

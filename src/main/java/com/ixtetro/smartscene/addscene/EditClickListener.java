/*
 * Handles taps on a device row's edit icon, sending the task to the listener's open or edit
 * callback depending on its cmd.
 */
package com.ixtetro.smartscene.addscene;

import android.view.View;

import com.ixtetro.smartscene.model.SceneTask;

class EditClickListener implements View.OnClickListener
{
    
    private final SmartTasksAdapter adapter;
    private final SceneTask task;
    
    public EditClickListener(SmartTasksAdapter adapter, SceneTask task)
    {
        this.adapter = adapter;
        this.task = task;
    }
    
    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            // Unlike the row tap, this path checks neither delete mode nor plug state; cmd 110
            // opens, anything else edits.
            if (task.getCmd() == 110)
            {
                adapter.listener.openTask(task);
            }
            else
                {
                    adapter.listener.editTask(task);
                }
        }
    }
}

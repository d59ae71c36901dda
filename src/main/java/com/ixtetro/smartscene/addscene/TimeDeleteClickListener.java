/*
 * Click handler for a timing row's delete icon that passes that row's task to the adapter's
 * listener for removal.
 */
package com.ixtetro.smartscene.addscene;

import android.view.View;

import com.ixtetro.smartscene.model.SceneTask;

class TimeDeleteClickListener implements View.OnClickListener
{

    private final SmartTasksAdapter adapter;
    private final SceneTask task;

    public TimeDeleteClickListener(SmartTasksAdapter adapter, SceneTask task)
    {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read at tap time; with none registered, the tap does nothing.
        if (null != adapter.listener) adapter.listener.removeTask(task);
    }
}

/*
 * Hands back a result code with one TaskSummary item.
 */
package com.ixtetro.callback;

import com.ixtetro.task.data.TaskSummary;

public interface TaskItemCallback {
    void onTaskItem(int resultCode, TaskSummary item);
}

package com.ixtetro.callback;

import com.ixtetro.task.data.TaskRecord;

/**
 * onLongCount answers with a boxed Integer, while onStringTask answers with three ints.
 */
public interface TaskCallbacks {
    void onLongCount(long id, IntegerResultCallback callback);
    void onTaskStatus(TaskRecord record, TaskProgressCallback callback);
    void onStringTask(String taskId, TripleResultCallback callback);
}

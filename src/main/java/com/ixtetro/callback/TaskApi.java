/*
 * userId is a long and the first-gold lookup uses a String device token; completeTask sends a
 * whole TaskRecord.
 */
package com.ixtetro.callback;

import com.ixtetro.task.data.TaskRecord;

/**
 * getGold answers with a boxed Integer, while getFirstGold answers with three ints.
 */
public interface TaskApi {
    void getGold(long userId, IntegerResultCallback callback);
    void completeTask(TaskRecord record, TaskCompletedCallback callback);
    void getFirstGold(String deviceToken, FirstGoldCallback callback);
}

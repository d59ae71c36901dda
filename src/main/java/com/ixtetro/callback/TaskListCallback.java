package com.ixtetro.callback;

import com.ixtetro.ad.entity.AdTip;

import java.util.List;

/**
 * The tasks are AdTip entries, delivered with a result code.
 */
public interface TaskListCallback {
    void onTasks(int resultCode, List<AdTip> tasks);
}

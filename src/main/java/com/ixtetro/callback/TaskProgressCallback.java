package com.ixtetro.callback;

/**
 * Progress is a plain int, and this type does not fix its range.
 */
public interface TaskProgressCallback {
    void onTaskProgress(int resultCode, int progress);
}

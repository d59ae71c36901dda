/*
 * The gold is a primitive int, so it cannot arrive as null.
 */
package com.ixtetro.callback;

/**
 * Takes the gold that completing a task earned, with the result code.
 */
public interface TaskCompletedCallback {
    void onTaskCompleted(int resultCode, int gold);
}

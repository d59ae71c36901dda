/*
 * An Executor that posts each task to the main looper's queue, so tasks run later and in order,
 * even when submitted from the main thread.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread.
 */
class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}

/*
 * Keeps one lazily made instance with a running flag, and hands tasks to TaskExecutor's cached
 * executor.
 */
package com.elnotra.util;

import java.util.concurrent.ExecutorService;

/**
 * The app's run state and its background executor: active while the app is started, released
 * when it is destroyed.
 */
public class AppRuntime {

    private static AppRuntime instance;

    /**
     * setActive, setRunning and release all write this one flag.
     */
    private boolean running;

    public static synchronized AppRuntime getInstance() {
        if (instance == null) {
            instance = new AppRuntime();
        }
        return instance;
    }

    /**
     * Static and shared: execute does not consult the running flag, so tasks still run after
     * release.
     */
    public static ExecutorService getExecutor() {
        return TaskExecutor.getInstance().getCachedExecutor();
    }

    public void execute(Runnable task) {
        getExecutor().execute(task);
    }

    public void setActive(boolean active) {
        running = active;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** Marks the app stopped; the shared pool lives on for the next start. */
    public void release() {
        running = false;
    }
}

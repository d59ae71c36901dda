/*
 * A lazily created singleton holds three shared executors: a fixed pool of background-priority
 * threads, a cached pool and a MainThreadExecutor. Each executor is created once in the private
 * constructor and returned unchanged by the getters.
 */
package com.elnotra.util;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static TaskExecutor instance;
    private final ThreadPoolExecutor threadPool;
    private final ExecutorService cachedPool;
    private final Executor mainExecutor;

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    // -------------------------------------------------------------------------------------------------

    private TaskExecutor() {
        ThreadFactory defaultThreadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        // The cached pool is not given the background-priority factory.
        cachedPool = Executors.newCachedThreadPool();
        // The core and maximum sizes are both twice the processor count, for example 8 threads on
        // 4 cores. Because the queue is unbounded, extra tasks wait instead of being rejected, and
        // core threads do not time out by default.
        threadPool = new ThreadPoolExecutor(cpuCount * 2, cpuCount * 2, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), defaultThreadFactory);
        mainExecutor = new MainThreadExecutor();
    }

    /**
     * 单例
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
            return instance;
        }
        return instance;
    }

    /** The fixed-size background pool. */
    public ThreadPoolExecutor getExecutor() {
        return threadPool;
    }

    public ExecutorService getCachedExecutor() {
        return cachedPool;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }
}

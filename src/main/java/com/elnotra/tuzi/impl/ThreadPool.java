/*
 * Wraps a ThreadPoolExecutor that is made on first use and made again after a shutdown.
 * enqueueThread runs each given Thread as a plain Runnable, so its run method executes on a pool
 * worker rather than in a thread of its own.
 */
package com.elnotra.tuzi.impl;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs queued load threads on a pool of core..max workers; start() may be called again after
 * the pool has been used.
 */
public class ThreadPool {

	private final int coreSize;
	private final int maxSize;
	private ThreadPoolExecutor executor;

	public ThreadPool(int coreSize, int maxSize) {
		this.coreSize = coreSize;
		this.maxSize = maxSize;
	}

	public synchronized void start() {
		if (executor == null || executor.isShutdown()) {
			// an unbounded queue only ever grows the pool to its core size, so core is at least max
			executor = new ThreadPoolExecutor(Math.max(coreSize, maxSize), Math.max(coreSize, maxSize),
					30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			// Idle workers, core ones included, end after 30 seconds, so an unused pool holds no
			// threads.
			executor.allowCoreThreadTimeOut(true);
		}
	}

	/**
	 * Holds the same lock as start, so no other call can replace the executor between the check in
	 * start and execute.
	 */
	public synchronized void enqueueThread(Thread thread) {
		start();
		executor.execute(thread);
	}
}

/*
 * Stand-in for a part of the network SDK anet (not the part umeng push serves): the thread pool
 * request tasks run on; a higher priority runs first.
 */
package anet.channel.executor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class TaskExecutor {

    private static final AtomicLong order = new AtomicLong();

    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        executor.allowCoreThreadTimeOut(true);
    }

    public static Future submit(Runnable task, int priority) {
        PriorityTask future = new PriorityTask(task, priority);
        executor.execute(future);
        return future;
    }

    private static class PriorityTask extends FutureTask<Object> implements Comparable<PriorityTask> {
        private final int priority;
        private final long sequence = order.getAndIncrement();

        PriorityTask(Runnable task, int priority) {
            super(task, null);
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityTask other) {
            if (priority != other.priority) {
                return priority > other.priority ? -1 : 1;
            }
            return sequence < other.sequence ? -1 : (sequence == other.sequence ? 0 : 1);
        }
    }
}

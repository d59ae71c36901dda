/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.g;

import android.os.Handler;
import android.os.Looper;

/** Calls its callback once, after the delay, on the main thread. */
public class DelayedTask implements Runnable {

    public interface DelayedTaskCallback {
        boolean onTimeout();
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final DelayedTaskCallback callback;

    public DelayedTask(DelayedTaskCallback callback) {
        this.callback = callback;
    }

    public void start(long delayMillis) {
        HANDLER.postDelayed(this, delayMillis);
    }

    public void cancel() {
        HANDLER.removeCallbacks(this);
    }

    @Override
    public void run() {
        callback.onTimeout();
    }
}

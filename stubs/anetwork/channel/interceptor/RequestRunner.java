/*
 * Stand-in for a part of the network SDK anetwork (not the part umeng push serves): runs a
 * request's chain; once its task is submitted, a request not done within the wait timeout ends
 * as timed out.
 */
package anetwork.channel.interceptor;

import anet.channel.util.ErrorConstant;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.entity.RequestConfig;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class RequestRunner {

    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    final RequestContext context;

    RequestRunner(RequestConfig config, Callback callback) {
        this.context = new RequestContext(config, callback);
    }

    void onTaskSubmitted() {
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                if (context.isDone.compareAndSet(false, true)) {
                    context.callback.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_REQUEST_TIME_OUT));
                }
            }
        }, context.config.getWaitTimeout(), TimeUnit.MILLISECONDS);
    }
}

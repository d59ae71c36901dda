/*
 * Stand-in for a part of the network SDK anetwork (not the part umeng push serves): the state of
 * one request as it goes through the interceptors to its task.
 */
package anetwork.channel.interceptor;

import anetwork.channel.entity.RequestConfig;

import java.util.concurrent.atomic.AtomicBoolean;

class RequestContext {

    final AtomicBoolean isDone = new AtomicBoolean(false);
    final RequestConfig config;
    volatile Callback callback;
    volatile Runnable task;

    RequestContext(RequestConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
    }
}

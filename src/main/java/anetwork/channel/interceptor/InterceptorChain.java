/*
 * Passes a request through the registered interceptors one at a time, then hands the final request
 * to a cache or network task. Each step builds a new chain one position further on, carrying the
 * request and callback the current interceptor chose. Every chain shares one owner, and the end of
 * the chain writes the final request, callback and task into that owner's context. Once the
 * owner's context is marked done, proceeding stops and returns null.
 */
package anetwork.channel.interceptor;

import anet.channel.executor.TaskExecutor;
import anet.channel.request.Request;
import anet.channel.util.ALog;
import anetwork.channel.cache.Cache;
import anetwork.channel.cache.CacheStore;
import anetwork.channel.config.NetworkConfigCenter;

import java.util.concurrent.Future;

class InterceptorChain implements Interceptor.Chain {
    private int index = 0;
    private Request request = null;
    private Callback listener = null;
    final RequestRunner owner;

    InterceptorChain(RequestRunner owner, int index, Request request, Callback listener) {
        this.owner = owner;
        this.index = index;
        this.request = request;
        this.listener = listener;
    }

    public Request request() {
        return this.request;
    }

    public Callback callback() {
        return this.listener;
    }

    /**
     * Returns the interceptor's future while interceptors remain, and null when the request is
     * done or has been handed to a task.
     */
    public Future proceed(Request request, Callback callback) {
        Future future = null;
        if (this.owner.context.isDone.get()) {
            ALog.i("anet.UnifiedRequestTask", "request canneled or timeout in processing interceptor", request.getSeq());
        } else if (this.index < InterceptorManager.getSize()) {
            // The interceptor at index receives a chain at index + 1, so its own proceed call
            // reaches the following interceptor.
            InterceptorChain next = new InterceptorChain(this.owner, this.index + 1, request, callback);
            future = InterceptorManager.getInterceptor(this.index).intercept(next);
        } else {
            // All interceptors have run: answer from the cache when allowed, otherwise go to the network
            this.owner.context.config.setAwcnRequest(request);
            this.owner.context.callback = callback;
            Cache.Entry cacheEntry = null;
            // The lookup is skipped when the global HTTP cache switch is off, or when
            // Cache-Control is exactly "no-cache", since equals ignores combined values.
            if (NetworkConfigCenter.isHttpCacheEnable() && !"no-cache".equals(request.getHeaders().get("Cache-Control"))) {
                cacheEntry = CacheStore.lookup(this.owner.context.config.getUrlString(), this.owner.context.config.getHeaders());
            }

            // A cache hit serves the entry through CacheTask, and a miss builds a
            // NetworkRequestTask.
            this.owner.context.task = cacheEntry != null ? new CacheTask(this.owner.context, cacheEntry) : new NetworkRequestTask(this.owner.context, null, null);
            TaskExecutor.submit(this.owner.context.task, 0);
            this.owner.onTaskSubmitted();
        }

        return future;
    }
}

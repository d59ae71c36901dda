/*
 * Stand-in for a part of the network SDK anetwork (not the part umeng push serves): answers a
 * request from its cached entry.
 */
package anetwork.channel.interceptor;

import anet.channel.bytes.ByteArray;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;

class CacheTask implements Runnable {

    private final RequestContext context;
    private final Cache.Entry entry;

    CacheTask(RequestContext context, Cache.Entry entry) {
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (!context.isDone.compareAndSet(false, true)) {
            return;
        }
        context.callback.onResponseCode(200, entry.responseHeaders);
        if (entry.data != null) {
            context.callback.onDataReceiveSize(1, entry.data.length, ByteArray.wrap(entry.data));
        }
        context.callback.onFinish(new DefaultFinishEvent(200));
    }
}

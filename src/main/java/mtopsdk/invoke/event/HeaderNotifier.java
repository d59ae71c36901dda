/*
 * Runnable that builds a HeaderEvent from an HttpResponse's code and headers and passes it, with
 * the request context, to the adapter's callback. Any exception thrown while doing so is caught
 * and logged, so it does not propagate to the thread running it.
 */
package mtopsdk.invoke.event;

import mtopsdk.common.util.LogUtil;
import mtopsdk.network.domain.HttpResponse;

/**
 * receive header
 */
class HeaderNotifier implements Runnable {

    final NetworkListenerAdapter adapter;
    final HttpResponse response;
    final Object context;

    HeaderNotifier(NetworkListenerAdapter adapter,
                   HttpResponse response, Object context) {
        this.adapter = adapter;
        this.response = response;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The callback is read when run executes, so if it is null then, nothing is delivered.
            if (adapter.callback != null) {
                adapter.callback.onHeader(new HeaderEvent(response.getCode(),
                        response.getHeaders()), context);
            }
        } catch (Throwable e) {
            LogUtil.e("mtopsdk.NetworkListenerAdapter", "onHeader failed.", e);
        }
    }
}

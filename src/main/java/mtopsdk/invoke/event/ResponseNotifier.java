/*
 * Runnable that passes an HttpResponse and its request context to the adapter's dispatchResponse
 * when run. Unlike HeaderNotifier, it has no try/catch.
 */
package mtopsdk.invoke.event;

import mtopsdk.network.domain.HttpResponse;

/**
 * receive  response
 */
class ResponseNotifier implements Runnable {

    final NetworkListenerAdapter adapter;
    final HttpResponse response;
    final Object context;

    ResponseNotifier(NetworkListenerAdapter adapter,
                  HttpResponse response, Object context) {
        this.adapter = adapter;
        this.response = response;
        this.context = context;
    }

    @Override 
    public void run() {
        // Any exception from dispatchResponse propagates to whatever thread runs this.
        adapter.dispatchResponse(response, context);
    }
}

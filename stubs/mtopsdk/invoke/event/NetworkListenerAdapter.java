/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): hands the network's headers and
 * answer of a call to its listener and callback.
 */
package mtopsdk.invoke.event;

import mtopsdk.network.domain.HttpResponse;
import mtopsdk.protocol.MtopResponse;

public class NetworkListenerAdapter {

    final EventListener callback;
    final ResponseCallback responseCallback;

    public NetworkListenerAdapter(EventListener callback, ResponseCallback responseCallback) {
        this.callback = callback;
        this.responseCallback = responseCallback;
    }

    public Runnable onHeader(HttpResponse response, Object context) {
        return new HeaderNotifier(this, response, context);
    }

    public Runnable onFinished(HttpResponse response, Object context) {
        return new ResponseNotifier(this, response, context);
    }

    void dispatchResponse(HttpResponse response, Object context) {
        if (responseCallback != null) {
            responseCallback.onFinished(new FinishEvent(new MtopResponse(String.valueOf(response.getCode()),
                    response.getBody() != null ? new String(response.getBody()) : null)), context);
        }
    }
}

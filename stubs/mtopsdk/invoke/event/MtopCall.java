/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): an asynchronous call, holding its
 * answer once it came.
 */
package mtopsdk.invoke.event;

import mtopsdk.invoke.MtopBaseInvoker;
import mtopsdk.protocol.MtopResponse;

public class MtopCall {

    private final Object networkCall;
    private final MtopBaseInvoker invoker;
    private volatile MtopResponse response;

    public MtopCall(Object networkCall, MtopBaseInvoker invoker) {
        this.networkCall = networkCall;
        this.invoker = invoker;
    }

    public void onResponse(MtopResponse response) {
        this.response = response;
    }

    /** The answer handed in, else the one the invoker last handled. */
    public MtopResponse getResponse() {
        return response != null ? response : invoker.getResponse();
    }
}

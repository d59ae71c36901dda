/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): sends a signed call.
 */
package mtopsdk.invoke.send;

import android.os.Handler;

import java.util.Map;

import mtopsdk.invoke.MtopBaseInvoker;
import mtopsdk.invoke.event.MtopCall;
import mtopsdk.protocol.MtopResponse;

public interface RequestSender {

    MtopResponse send(MtopBaseInvoker invoker, Map<String, String> signedParams);

    MtopCall sendAsync(MtopBaseInvoker invoker, Map<String, String> signedParams, Handler handler);
}

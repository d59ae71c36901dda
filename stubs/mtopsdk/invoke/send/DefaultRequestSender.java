/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the trade gateway is
 * not here: every call answers a network error.
 */
package mtopsdk.invoke.send;

import android.os.Handler;

import java.util.Map;

import mtopsdk.invoke.MtopBaseInvoker;
import mtopsdk.invoke.event.MtopCall;
import mtopsdk.mtop.unit.ApiUnit;
import mtopsdk.protocol.MtopResponse;

public class DefaultRequestSender implements RequestSender {

    @Override
    public MtopResponse send(MtopBaseInvoker invoker, Map<String, String> signedParams) {
        ApiUnit apiUnit = invoker.apiUnit;
        return new MtopResponse(apiUnit != null ? apiUnit.getApiName() : null, apiUnit != null ? apiUnit.getVersion() : null,
                "ANDROID_SYS_NETWORK_ERROR", "no trade gateway");
    }

    @Override
    public MtopCall sendAsync(MtopBaseInvoker invoker, Map<String, String> signedParams, Handler handler) {
        MtopResponse response = send(invoker, signedParams);
        invoker.handleResponse(response);
        MtopCall call = new MtopCall(null, invoker);
        call.onResponse(response);
        return call;
    }
}

/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the signature
 * is made by the gateway's security component with the app's secret, neither of which is here:
 * no call is signed.
 */
package mtopsdk.invoke.security.sign;

import java.util.Map;

import mtopsdk.invoke.MtopBaseInvoker;

public class DefaultRequestSigner implements RequestSigner {

    @Override
    public Map<String, String> sign(MtopBaseInvoker invoker) {
        return null;
    }
}

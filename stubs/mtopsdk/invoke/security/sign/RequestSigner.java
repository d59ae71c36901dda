/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): signs a call's parameters.
 */
package mtopsdk.invoke.security.sign;

import java.util.Map;

import mtopsdk.invoke.MtopBaseInvoker;

public interface RequestSigner {

    /** The signed parameters, or null when the call can't be signed. */
    Map<String, String> sign(MtopBaseInvoker invoker);
}

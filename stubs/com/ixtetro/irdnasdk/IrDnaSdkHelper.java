/*
 * Stand-in for the IR DNA cloud SDK (com.ixtetro.irdnasdk, not on any registry). The server token
 * it would sign is not made here: there is no token (null), and the servers answer as to a
 * signed-out client.
 */
package com.ixtetro.irdnasdk;

import android.content.Context;

public final class IrDnaSdkHelper {

    private IrDnaSdkHelper() {
    }

    /** Nothing to start without the SDK. */
    public static void initialize(Context context, String appKey, int connTimeout, int transferTimeout) {
    }

    /** The token of the current session: none without the SDK. */
    public static String getToken() {
        return null;
    }

    /** A token of the given version: none without the SDK. */
    public static String buildToken(int version) {
        return null;
    }
}

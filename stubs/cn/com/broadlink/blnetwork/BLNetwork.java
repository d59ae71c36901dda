/*
 * Stand-in for Broadlink's device network SDK (cn.com.broadlink.blnetwork, not on Maven
 * Central; its engine is a native library): a plain stand-in that lets the code run. No
 * Broadlink device can be reached here, so every request is answered with a JSON error
 * ({"code":-1,...}).
 */
package cn.com.broadlink.blnetwork;

import android.content.Context;

public class BLNetwork {

    private static BLNetwork instance;

    public static synchronized BLNetwork getInstanceBLNetwork(Context context) {
        if (instance == null) {
            instance = new BLNetwork();
        }
        return instance;
    }

    public String requestDispatch(String request) {
        // request is ignored in this stub, whatever command it names, while the SDK carries it
        // out.
        return "{\"code\":-1,\"msg\":\"no Broadlink network here\"}";
    }
}

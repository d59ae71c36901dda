/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.jni;

import com.yuntongxun.ecsdk.core.PageResult;

/** The engine's native calls: the library is not here, so each answers the no-engine error. */
public class NativeInterface {

    public static final int NO_ENGINE = 171139;

    private static String noEngine() {
        return PageResult.errorMessage(NO_ENGINE);
    }

    public static void setSdkVersion(int version) {
    }

    public static void setInternalDNS(int type, String host, int port) {
    }

    public static String connectToCCP(String account, String token, String appKey, String serverUrl, String deviceId,
            int netType, int mode, int authType, String subAccount, String packageName, String locale) {
        return noEngine();
    }

    public static int disConnectToCCP() {
        return NO_ENGINE;
    }

    public static String getUserState(String[] accounts) {
        return noEngine();
    }

    public static String publishPresence(int type, int presence, String extra) {
        return noEngine();
    }

    public static int setCycleKeepAlive(boolean keep) {
        return NO_ENGINE;
    }

    public static String getOnlineMultiDevice() {
        return noEngine();
    }
}

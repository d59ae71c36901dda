/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.setup;

/** The engine's device id and server address are not here. */
public class DeviceInfo {

    public static String getDeviceId() {
        return null;
    }

    public static String getServerUrl() {
        return null;
    }
}

/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.setup;

/** No voice, meeting or cooperation engine is here. */
public class SdkFeatures {

    public static boolean isVoipEnabled() {
        return false;
    }

    public static boolean isMeetingEnabled() {
        return false;
    }

    public static boolean isMeetingStorageEnabled() {
        return false;
    }

    public static boolean isCooperEnabled() {
        return false;
    }
}

/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core;

/** The engine's own settings are not kept here: none is set. */
public class PrefValues {

    public static Boolean getBool(String key) {
        return null;
    }

    public static String getString() {
        return null;
    }
}

/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;

/** Hands requests to the engine, which is not here: each answers its error reply. */
public class Connector {

    public static boolean keepAlive;

    public static String encode(String message) {
        return PageResult.errorMessage(NativeInterface.NO_ENGINE);
    }

    public static String encode(PersonInfo personInfo) {
        return PageResult.errorMessage(NativeInterface.NO_ENGINE);
    }
}

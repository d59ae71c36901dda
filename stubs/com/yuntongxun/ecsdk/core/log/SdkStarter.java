/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.log;

/** Starts the engine, which is not here. */
public class SdkStarter {

    public static void start() {
    }
}

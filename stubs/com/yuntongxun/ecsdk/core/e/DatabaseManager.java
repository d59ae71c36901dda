/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.e;

/** The engine's message database, not here. */
public class DatabaseManager {

    public static void open() {
    }

    public static void close() {
    }
}

/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.i;

/** The folder the SDK keeps its accounts' files in; the SDK's start sets it. */
public class StorageConfig {

    public static String rootDir;
}

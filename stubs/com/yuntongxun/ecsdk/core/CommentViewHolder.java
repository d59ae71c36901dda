/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core;

/** The engine's core controller, not here: events go nowhere. */
public class CommentViewHolder {

    public static void sendEvent(String action, String extras) {
    }

    public static void setKeepAlive(boolean keepAlive) {
    }
}

/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.ECNotifyOptions;

public class NotifySettings {

    private static ECNotifyOptions options;

    public static void init() {
    }

    public static void apply(ECNotifyOptions notifyOptions) {
        options = notifyOptions;
    }
}

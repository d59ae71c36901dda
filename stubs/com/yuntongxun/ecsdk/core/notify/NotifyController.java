/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.notify;

import com.yuntongxun.ecsdk.core.jni.UpdateInfo;

/** No update notice is shown here. */
public class NotifyController {

    public static void notifyUpdate(UpdateInfo updateInfo) {
    }
}

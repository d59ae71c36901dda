/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.booter;

import android.content.Context;

/** No keep-alive alarms are set here: there is no engine to wake. */
public class ServiceAlarms {

    public static int getPrefsMode() {
        return Context.MODE_PRIVATE;
    }

    public static void stopAlarms(Context context, boolean cancelAll) {
    }
}

/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.booter;

import android.content.Context;

public class CCPReceivers {

    /** No keep-alive alarm is set here: there is no engine to wake. */
    public static class AlarmReceiver {

        public static void enable(Context context) {
        }

        public static void schedule(Context context) {
        }

        public static void disable(Context context) {
        }
    }
}

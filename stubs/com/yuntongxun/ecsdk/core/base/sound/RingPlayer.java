/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.base.sound;

import android.content.Context;

/** The call ring: there are no calls here, so it plays nothing. */
public class RingPlayer {

    private final Context context;

    public RingPlayer(Context context) {
        this.context = context;
    }

    public void init() {
    }
}

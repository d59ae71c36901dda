/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;

/** A group event listener in this process. */
public abstract class GroupEventListenerStub extends Binder implements GroupEventListener {

    @Override
    public IBinder asBinder() {
        return this;
    }
}

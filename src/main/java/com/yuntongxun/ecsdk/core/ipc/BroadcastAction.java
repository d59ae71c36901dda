/*
 * A single operation to run against one GroupEventListener, used to replay one event per listener.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

interface BroadcastAction {
    void broadcast(GroupEventListener groupEventListener) throws RemoteException;
}

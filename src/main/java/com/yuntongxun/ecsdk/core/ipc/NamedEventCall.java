/*
 * A BroadcastAction that keeps two ints and a String. It replays them in the same order as
 * onStringEvent on each listener it is handed during a broadcast.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

final class NamedEventCall implements BroadcastAction {
    final GroupBroadcaster owner;
    final int first;
    final int second;
    final String content;

    NamedEventCall(GroupBroadcaster groupBroadcaster, int i, int i2, String str) {
        this.owner = groupBroadcaster;
        this.first = i;
        this.second = i2;
        this.content = str;
    }

    @Override
    public final void broadcast(GroupEventListener groupEventListener) throws RemoteException {
        groupEventListener.onStringEvent(first, second, content);
    }
}

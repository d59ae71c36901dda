/*
 * A BroadcastAction that keeps two ints and replays them, in the same order, as
 * onSetMemberSpeakStatus on each listener it is handed.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

final class SetSpeakStatusCall implements BroadcastAction {
    final GroupBroadcaster owner;
    final int first;
    final int second;

    SetSpeakStatusCall(GroupBroadcaster groupBroadcaster, int i, int i2) {
        this.owner = groupBroadcaster;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void broadcast(GroupEventListener groupEventListener) throws RemoteException {
        groupEventListener.onSetMemberSpeakStatus(first, second);
    }
}

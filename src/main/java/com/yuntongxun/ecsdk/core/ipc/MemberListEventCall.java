/*
 * A BroadcastAction that keeps two ints and a member list. It replays them as onMembersChanged on
 * each listener, and every listener in one broadcast receives the same list reference.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import java.util.List;

final class MemberListEventCall implements BroadcastAction {
    final GroupBroadcaster owner;
    final int first;
    final int second;
    final List members;

    MemberListEventCall(GroupBroadcaster groupBroadcaster, int i, int i2, List list) {
        this.owner = groupBroadcaster;
        this.first = i;
        this.second = i2;
        this.members = list;
    }

    @Override
    public final void broadcast(GroupEventListener groupEventListener) throws RemoteException {
        groupEventListener.onMembersChanged(first, second, members);
    }
}

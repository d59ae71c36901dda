/*
 * A BroadcastAction that keeps two ints and one ECGroupMember. When run against a listener, it
 * replays them in the same order as onMemberUpdated, so every listener in one broadcast gets the
 * same member reference.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.im.ECGroupMember;

final class MemberEventCall implements BroadcastAction {
    final GroupBroadcaster owner;
    final int first;
    final int second;
    final ECGroupMember member;

    MemberEventCall(GroupBroadcaster groupBroadcaster, int i, int i2, ECGroupMember eCGroupMember) {
        this.owner = groupBroadcaster;
        this.first = i;
        this.second = i2;
        this.member = eCGroupMember;
    }

    @Override
    public final void broadcast(GroupEventListener groupEventListener) throws RemoteException {
        groupEventListener.onMemberUpdated(first, second, member);
    }
}

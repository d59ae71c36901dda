/*
 * A BroadcastAction that keeps two ints and replays them, in the same order, as onSetMemberRole on
 * each listener it is handed.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

final class SetMemberRoleCall implements BroadcastAction {
    final GroupBroadcaster owner;
    final int first;
    final int second;

    SetMemberRoleCall(GroupBroadcaster groupBroadcaster, int i, int i2) {
        this.owner = groupBroadcaster;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void broadcast(GroupEventListener groupEventListener) throws RemoteException {
        groupEventListener.onSetMemberRole(first, second);
    }
}

/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

// The group events GroupBroadcaster hands to each listener, like AckJoinRequestCall.

final class GroupChangedCall implements BroadcastAction {
    final int first;
    final int second;

    GroupChangedCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onGroupChanged(first, second);
    }
}

final class GroupUpdatedCall implements BroadcastAction {
    final int first;
    final int second;
    final ECGroup data;

    GroupUpdatedCall(GroupBroadcaster owner, int first, int second, ECGroup data) {
        this.first = first;
        this.second = second;
        this.data = data;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onGroupUpdated(first, second, data);
    }
}

final class GroupListChangedCall implements BroadcastAction {
    final int first;
    final int second;
    final List<ECGroup> data;

    GroupListChangedCall(GroupBroadcaster owner, int first, int second, List<ECGroup> data) {
        this.first = first;
        this.second = second;
        this.data = data;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onGroupListChanged(first, second, data);
    }
}

final class GroupDismissedCall implements BroadcastAction {
    final int first;
    final int second;

    GroupDismissedCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onGroupDismissed(first, second);
    }
}

final class GroupListRemovedCall implements BroadcastAction {
    final int first;
    final int second;
    final List<ECGroup> data;

    GroupListRemovedCall(GroupBroadcaster owner, int first, int second, List<ECGroup> data) {
        this.first = first;
        this.second = second;
        this.data = data;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onGroupListRemoved(first, second, data);
    }
}

final class MemberJoinedCall implements BroadcastAction {
    final int first;
    final int second;

    MemberJoinedCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onMemberJoined(first, second);
    }
}

final class GroupListAddedCall implements BroadcastAction {
    final int first;
    final int second;
    final List<ECGroup> data;

    GroupListAddedCall(GroupBroadcaster owner, int first, int second, List<ECGroup> data) {
        this.first = first;
        this.second = second;
        this.data = data;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onGroupListAdded(first, second, data);
    }
}

final class MemberQuitCall implements BroadcastAction {
    final int first;
    final int second;

    MemberQuitCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onMemberQuit(first, second);
    }
}

final class AckInvitationCall implements BroadcastAction {
    final int first;
    final int second;

    AckInvitationCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onAckInvitation(first, second);
    }
}

final class RemoveMembersCall implements BroadcastAction {
    final int first;
    final int second;

    RemoveMembersCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onRemoveMembers(first, second);
    }
}

final class ModifyGroupCall implements BroadcastAction {
    final int first;
    final int second;

    ModifyGroupCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onModifyGroup(first, second);
    }
}

final class ModifyMemberCardCall implements BroadcastAction {
    final int first;
    final int second;

    ModifyMemberCardCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onModifyMemberCard(first, second);
    }
}

final class SetGroupAnonymityCall implements BroadcastAction {
    final int first;
    final int second;

    SetGroupAnonymityCall(GroupBroadcaster owner, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void broadcast(GroupEventListener listener) throws RemoteException {
        listener.onSetGroupAnonymity(first, second);
    }
}

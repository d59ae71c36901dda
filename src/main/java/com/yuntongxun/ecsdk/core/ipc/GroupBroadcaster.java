/*
 * Sends each group event to every listener registered with the current GroupManagerStub. Each on*
 * callback packs its arguments into a BroadcastAction, and that action's broadcast method replays
 * the matching listener call. The private broadcast walks the stub's RemoteCallbackList and hands
 * the action each listener in turn. The list is reached through the static
 * GroupManagerStub.instance, so events that arrive before a stub is built or after its release are
 * dropped. A failing listener does not stop delivery to the others.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

final class GroupBroadcaster extends GroupEventListenerStub {
    GroupBroadcaster() {
    }

    /**
     * synchronized stops two events from running beginBroadcast at once, because a
     * RemoteCallbackList broadcast can't be nested and must be closed by finishBroadcast before
     * the next one starts.
     */
    private synchronized void broadcast(BroadcastAction action) {
        RemoteCallbackList remoteCallbackList = null;
        // instance is null before a GroupManagerStub is built and after its release, and then the
        // event goes nowhere.
        if (GroupManagerStub.instance != null) {
            remoteCallbackList = GroupManagerStub.instance.callbacks;
        }
        if (remoteCallbackList != null) {
            // n counts the listeners at this moment; listeners registered or removed during the
            // loop don't change it.
            int n = remoteCallbackList.beginBroadcast();

            try {
                int count = 0;

                while (count < n) {
                    // A RemoteException from one listener skips it and moves to the next index. A
                    // RuntimeException is logged and the loop also moves on. With three listeners,
                    // a failure at index 1 still lets index 2 get the event.
                    try {
                        action.broadcast((GroupEventListener) remoteCallbackList.getBroadcastItem(count));
                    } catch (RemoteException removeException) {
                        ++count;

                        continue;
                    } catch (RuntimeException exception) {
                        Logger.logError(GroupManagerStub.TAG, "Caught RuntimeException in broadcast", exception);
                    }

                    ++count;
                }
            } finally {
                // In finally so it runs even if the loop throws; otherwise the list would stay in
                // broadcast state and the next beginBroadcast would fail.
                remoteCallbackList.finishBroadcast();
            }
        }

    }

    @Override
    public final void onGroupChanged(int requestId, int reason) {
        this.broadcast(new GroupChangedCall(this, requestId, reason));
    }

    @Override
    public final void onGroupUpdated(int requestId, int reason, ECGroup group) {
        this.broadcast(new GroupUpdatedCall(this, requestId, reason, group));
    }

    @Override
    public final void onMemberUpdated(int requestId, int reason, ECGroupMember member) {
        // onMemberUpdated goes through MemberEventCall, onStringEvent through NamedEventCall, and
        // onMembersChanged through MemberListEventCall, each with the arguments unchanged.
        this.broadcast(new MemberEventCall(this, requestId, reason, member));
    }

    @Override
    public final void onStringEvent(int requestId, int reason, String content) {
        this.broadcast(new NamedEventCall(this, requestId, reason, content));
    }

    @Override
    public final void onGroupListChanged(int requestId, int reason, List<ECGroup> list) {
        this.broadcast(new GroupListChangedCall(this, requestId, reason, list));
    }

    @Override
    public final void onGroupDismissed(int requestId, int reason) {
        this.broadcast(new GroupDismissedCall(this, requestId, reason));
    }

    @Override
    public final void onGroupListRemoved(int requestId, int reason, List<ECGroup> list) {
        this.broadcast(new GroupListRemovedCall(this, requestId, reason, list));
    }

    @Override
    public final void onMemberJoined(int requestId, int reason) {
        this.broadcast(new MemberJoinedCall(this, requestId, reason));
    }

    @Override
    public final void onGroupListAdded(int requestId, int reason, List<ECGroup> list) {
        this.broadcast(new GroupListAddedCall(this, requestId, reason, list));
    }

    @Override
    public final void onMemberQuit(int requestId, int reason) {
        this.broadcast(new MemberQuitCall(this, requestId, reason));
    }

    @Override
    public final void onMembersChanged(int requestId, int reason, List<ECGroupMember> list) {
        this.broadcast(new MemberListEventCall(this, requestId, reason, list));
    }

    @Override
    public final void onSetGroupOption(int requestId, int reason) {
        this.broadcast(new SetGroupOptionCall(this, requestId, reason));
    }

    @Override
    public final void onSetMemberSpeakStatus(int requestId, int reason) {
        this.broadcast(new SetSpeakStatusCall(this, requestId, reason));
    }

    @Override
    public final void onSetMemberRole(int requestId, int reason) {
        this.broadcast(new SetMemberRoleCall(this, requestId, reason));
    }

    @Override
    public final void onAckJoinRequest(int requestId, int reason) {
        this.broadcast(new AckJoinRequestCall(this, requestId, reason));
    }

    @Override
    public final void onAckInvitation(int requestId, int reason) {
        this.broadcast(new AckInvitationCall(this, requestId, reason));
    }

    @Override
    public final void onRemoveMembers(int requestId, int reason) {
        this.broadcast(new RemoveMembersCall(this, requestId, reason));
    }

    @Override
    public final void onModifyGroup(int requestId, int reason) {
        this.broadcast(new ModifyGroupCall(this, requestId, reason));
    }

    @Override
    public final void onModifyMemberCard(int requestId, int reason) {
        this.broadcast(new ModifyMemberCardCall(this, requestId, reason));
    }

    @Override
    public final void onSetGroupAnonymity(int requestId, int reason) {
        this.broadcast(new SetGroupAnonymityCall(this, requestId, reason));
    }
}

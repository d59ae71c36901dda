/*
 * Serves group requests across process boundaries. Most format methods turn group, member and
 * option values into request strings by passing them to GroupRequestSender's static helpers and
 * returning the result. Remote clients register GroupEventListener callbacks here. The one static
 * GroupBroadcaster, handed to the manager in setManager, delivers manager events to those
 * callbacks through the static instance field. Anonymity changes follow their own path:
 * applyAnonymity records the request id of a successful call, and handleGroupAnonymity, called as
 * ServiceStateListener, matches that id and broadcasts the result.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.GroupRequestSender;
import com.yuntongxun.ecsdk.core.PageResult;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.session.SessionHolder;
import com.yuntongxun.ecsdk.core.util.TextUtil;
import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;

import java.util.HashMap;

public class GroupManagerStub extends GroupManagerStubBase implements ServiceStateListener {
    final static String TAG = Logger.getLogTag(GroupManagerStub.class);
    /**
     * Holds the last stub constructed; GroupBroadcaster reads its callbacks, and release sets it
     * back to null.
     */
    protected static GroupManagerStub instance;
    /**
     * Holds remote listeners for group events; RemoteCallbackList tracks each binder and drops
     * listeners whose process dies.
     */
    final RemoteCallbackList<GroupEventListener> callbacks = new RemoteCallbackList();
    /**
     * Maps the request id of a pending anonymity change to the marker string "Anonymity".
     * applyAnonymity adds entries and handleGroupAnonymity removes them.
     */
    private final HashMap<Integer, String> anonymousGroups = new HashMap();
    protected GroupRequestSender groupManager;
    /**
     * Static, so every stub shares it; it always broadcasts to whichever stub instance currently
     * points at.
     */
    private static final GroupEventListenerStub broadcaster = new GroupBroadcaster();

    /**
     * Building a second stub replaces instance, so events then reach only the newer stub's
     * listeners.
     */
    public GroupManagerStub() {
        instance = this;
    }

    @Override
    public final String formatGroup(ECGroup group) {
        return GroupRequestSender.formatGroup(group);
    }

    @Override
    public final String formatGroupMatch(ECGroupMatch groupMatch) {
        return GroupRequestSender.formatGroupMatch(groupMatch);
    }

    @Override
    public final String formatGroupMember(ECGroupMember groupMember) {
        return GroupRequestSender.formatGroupMember(groupMember);
    }

    @Override
    public final String formatGroupOption(ECGroupOption groupOption) {
        return GroupRequestSender.formatGroupOption(groupOption);
    }

    @Override
    public final String formatId(String id) {
        return GroupRequestSender.formatId(id);
    }

    @Override
    public final String formatPair(String first, String second) {
        return GroupRequestSender.formatPair(first, second);
    }

    /**
     * Unlike most format methods, this one uses the instance manager, so setManager must first
     * supply a non-null one; formatDetailWithTarget below needs the same.
     */
    @Override
    public final String formatWithCount(String groupId, String swhat, int count) {
        return this.groupManager.formatWithCount(groupId, swhat, count);
    }

    @Override
    public final String formatWithSpeakStatus(String first, String second, String speakStatus) {
        // valueOf needs the exact constant name: an unknown name throws IllegalArgumentException
        // and null throws NullPointerException. This holds for every enum-taking format method
        // here.
        return GroupRequestSender.formatWithSpeakStatus(first, second, ECGroupManager.ESpeakStatus
                .valueOf(speakStatus));
    }

    @Override
    public final String formatWithInvitation(String members, String swhat, String[] whats, String requestId) {
        // The requestId string is read as an InvitationMode constant name, not as a numeric id.
        return GroupRequestSender.formatWithInvitation(members, swhat, whats,
                ECGroupManager.InvitationMode.valueOf(requestId));
    }

    @Override
    public final String applyAnonymity(String groupId, boolean anonymity) {
        // Registering this stub as the state listener lets the service call handleGroupAnonymity
        // when the result arrives.
        ECGroupService ecGroupService = SessionHolder.getDataHelper();
        if (ecGroupService != null) {
            ecGroupService.setServiceStateListener(this);
        }
        PageResult result = GroupRequestSender.applyAnonymity(groupId, anonymity);
        // Only a successful request is recorded. After a failure no entry exists, so a later
        // handleGroupAnonymity for that id returns false and broadcasts nothing.
        if (result.isSuccess()) {
            this.anonymousGroups.put(result.getRequestId(), "Anonymity");
        }
        return result.getResult();
    }

    public final void release() {
        // kill unregisters every listener and refuses later registrations on this list.
        if (this.callbacks != null) {
            this.callbacks.kill();
        }
        if (this.groupManager != null) {
            this.groupManager.release();
        }
        // Clearing instance stops GroupBroadcaster from delivering to this stub.
        instance = null;
    }

    public final void setManager(GroupRequestSender manager) {
        this.groupManager = manager;
        if (this.groupManager != null) {
            // The manager gets the static broadcaster rather than this stub, so its events pass
            // through GroupBroadcaster's loop over all listeners.
            this.groupManager.setCallback(broadcaster);
        }
    }

    @Override
    public final void registerCallback(GroupEventListener cb) {
        this.callbacks.register(cb);
    }

    @Override
    public final boolean handleGroupAnonymity(int requestId, int reason) {
        String data = null;
        boolean rs = false;
        ECGroupService ecGroupService = SessionHolder.getDataHelper();
        if (ecGroupService != null) {
            // The listener set in applyAnonymity is cleared on every call, whether or not the id
            // matches.
            ecGroupService.setServiceStateListener(null);
        }

        // Returns true exactly when requestId is pending. If applyAnonymity recorded id 7,
        // handleGroupAnonymity(7, r) removes the entry, broadcasts onSetGroupAnonymity(7, r) and
        // returns true; a second call with 7 returns false.
        if (this.anonymousGroups.containsKey(requestId)) {
            data = anonymousGroups.remove(requestId);
            if (!TextUtil.isNullOrEmpty(data) && "Anonymity".equals(data)) {
                try {
                    broadcaster.onSetGroupAnonymity(requestId, reason);
                } catch (RemoteException e) {
                    Logger.logException(TAG, e, "get RemoteException on onSetGroupAnonymity");
                }
            }
            rs = true;
        }
        return rs;
    }

    @Override
    public final String formatGroupDetail(ECGroup group) {
        return GroupRequestSender.formatGroupDetail(group);
    }

    @Override
    public final String formatDetail(String id) {
        return GroupRequestSender.formatDetail(id);
    }

    @Override
    public final String formatDetailPair(String first, String second) {
        return GroupRequestSender.formatDetailPair(first, second);
    }

    @Override
    public final String formatDetailWithTarget(String first, String target, int value) {
        return this.groupManager.formatDetailWithTarget(first, value, ECGroupManager.Target.valueOf(target));
    }

    @Override
    public final String formatWithAckType(String first, String second, String ackType) {
        return GroupRequestSender.formatWithAckType(first, second, ECAckType.valueOf(ackType));
    }

    @Override
    public final void unregisterCallback(GroupEventListener cb) {
        this.callbacks.unregister(cb);
    }

    @Override
    public final String formatPlain(String id) {
        return GroupRequestSender.formatPlain(id);
    }

    @Override
    public final String formatPlainPair(String first, String second) {
        return GroupRequestSender.formatPlainPair(first, second);
    }

    @Override
    public final String formatWithAck(String groupId, String ackType, String content) {
        return GroupRequestSender.formatWithAck(groupId, ECAckType.valueOf(ackType), content);
    }

    @Override
    public final String formatWithMemberRole(String first, String second, String role) {
        return GroupRequestSender.formatWithMemberRole(first, second, ECGroupManager.ECGroupMemberRole.valueOf(role));
    }
}

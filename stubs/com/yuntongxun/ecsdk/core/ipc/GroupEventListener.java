/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/** A listener of group events, across processes. */
public interface GroupEventListener extends IInterface {

    void onGroupChanged(int requestId, int reason) throws RemoteException;

    void onGroupUpdated(int requestId, int reason, ECGroup group) throws RemoteException;

    void onMemberUpdated(int requestId, int reason, ECGroupMember member) throws RemoteException;

    void onStringEvent(int requestId, int reason, String content) throws RemoteException;

    void onGroupListChanged(int requestId, int reason, List<ECGroup> groups) throws RemoteException;

    void onGroupDismissed(int requestId, int reason) throws RemoteException;

    void onGroupListRemoved(int requestId, int reason, List<ECGroup> groups) throws RemoteException;

    void onMemberJoined(int requestId, int reason) throws RemoteException;

    void onGroupListAdded(int requestId, int reason, List<ECGroup> groups) throws RemoteException;

    void onMemberQuit(int requestId, int reason) throws RemoteException;

    void onMembersChanged(int requestId, int reason, List<ECGroupMember> members) throws RemoteException;

    void onSetGroupOption(int requestId, int reason) throws RemoteException;

    void onSetMemberSpeakStatus(int requestId, int reason) throws RemoteException;

    void onSetMemberRole(int requestId, int reason) throws RemoteException;

    void onAckJoinRequest(int requestId, int reason) throws RemoteException;

    void onAckInvitation(int requestId, int reason) throws RemoteException;

    void onRemoveMembers(int requestId, int reason) throws RemoteException;

    void onModifyGroup(int requestId, int reason) throws RemoteException;

    void onModifyMemberCard(int requestId, int reason) throws RemoteException;

    void onSetGroupAnonymity(int requestId, int reason) throws RemoteException;
}

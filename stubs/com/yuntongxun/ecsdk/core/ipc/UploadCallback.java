/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.ipc;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;

/** The group manager, across processes: each request answers the engine's reply. */
public interface UploadCallback {

    void registerCallback(GroupEventListener cb);

    void unregisterCallback(GroupEventListener cb);

    String applyAnonymity(String groupId, boolean anonymity);

    String formatGroup(ECGroup group);

    String formatGroupDetail(ECGroup group);

    String formatGroupMatch(ECGroupMatch groupMatch);

    String formatGroupMember(ECGroupMember groupMember);

    String formatGroupOption(ECGroupOption groupOption);

    String formatId(String id);

    String formatPair(String first, String second);

    String formatDetail(String id);

    String formatDetailPair(String first, String second);

    String formatDetailWithTarget(String first, String target, int value);

    String formatPlain(String id);

    String formatPlainPair(String first, String second);

    String formatWithCount(String groupId, String what, int count);

    String formatWithSpeakStatus(String first, String second, String speakStatus);

    String formatWithInvitation(String members, String what, String[] whats, String invitationMode);

    String formatWithAckType(String first, String second, String ackType);

    String formatWithAck(String groupId, String ackType, String content);

    String formatWithMemberRole(String first, String second, String role);
}

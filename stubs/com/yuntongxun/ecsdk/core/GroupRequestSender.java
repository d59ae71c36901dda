/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.ipc.GroupEventListenerStub;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;

/** The group requests go to the engine, which is not here: each answers its error reply. */
public class GroupRequestSender {

    private GroupEventListenerStub callback;

    private static String noEngine() {
        return PageResult.errorMessage(NativeInterface.NO_ENGINE);
    }

    public void setCallback(GroupEventListenerStub callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
    }

    public String queryOwnGroups(String lastRequestId, int pageSize, ECGroupManager.Target target) {
        return noEngine();
    }

    public String queryGroupMembers(String groupId, String lastRequestId, int pageSize) {
        return noEngine();
    }

    public String formatWithCount(String groupId, String what, int count) {
        return noEngine();
    }

    public String formatDetailWithTarget(String id, int value, ECGroupManager.Target target) {
        return noEngine();
    }

    public static PageResult applyAnonymity(String groupId, boolean anonymity) {
        return PageResult.parse(noEngine());
    }

    public static String formatGroup(ECGroup group) {
        return noEngine();
    }

    public static String formatGroupDetail(ECGroup group) {
        return noEngine();
    }

    public static String formatGroupMatch(ECGroupMatch groupMatch) {
        return noEngine();
    }

    public static String formatGroupMember(ECGroupMember groupMember) {
        return noEngine();
    }

    public static String formatGroupOption(ECGroupOption groupOption) {
        return noEngine();
    }

    public static String formatId(String id) {
        return noEngine();
    }

    public static String formatPair(String first, String second) {
        return noEngine();
    }

    public static String formatDetail(String id) {
        return noEngine();
    }

    public static String formatDetailPair(String first, String second) {
        return noEngine();
    }

    public static String formatPlain(String id) {
        return noEngine();
    }

    public static String formatPlainPair(String first, String second) {
        return noEngine();
    }

    public static String formatWithSpeakStatus(String first, String second, ECGroupManager.ESpeakStatus status) {
        return noEngine();
    }

    public static String formatWithInvitation(String members, String what, String[] whats, ECGroupManager.InvitationMode mode) {
        return noEngine();
    }

    public static String formatWithAckType(String first, String second, ECAckType ackType) {
        return noEngine();
    }

    public static String formatWithAck(String groupId, ECAckType ackType, String content) {
        return noEngine();
    }

    public static String formatWithMemberRole(String first, String second, ECGroupManager.ECGroupMemberRole role) {
        return noEngine();
    }
}

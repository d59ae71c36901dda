/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
 * This stub declares only the listener and enum types and has no query methods, unlike the SDK's
 * group manager, which those listeners answer.
 */
public class ECGroupManager {

    public enum Target {
    }

    public enum ESpeakStatus {
    }

    public enum InvitationMode {
    }

    public enum ECGroupMemberRole {
    }

    public interface OnQueryOwnGroupsListener {
        void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groups);
    }

    public interface OnQueryGroupMembersListener {
        void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members);
    }
}

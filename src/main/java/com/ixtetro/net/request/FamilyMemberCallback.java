/*
 * Receives an error code and a list of family members in a single call.
 */
package com.ixtetro.net.request;

import com.ixtetro.member.FamilyMember;

import java.util.List;

public interface FamilyMemberCallback {
    void onInfos(int errcode, List<FamilyMember> infos);
}

/*
 * View side of the member picker: list the members, return the chosen one, show a load failure.
 */
package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;

import java.util.List;

public interface FamilyMemberSelectView {
    void showMembers(List<FamilyMember> members);

    void returnSelectedMember(FamilyMember member);

    void showLoadFailed();

}

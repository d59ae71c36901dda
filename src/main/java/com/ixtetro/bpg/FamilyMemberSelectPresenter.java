/*
 * Presenter contract for the member picker: load members, report a failure, accept a pick.
 */
package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;

public interface FamilyMemberSelectPresenter {
    void loadMembers();

    void onLoadFailed();

    void onMemberSelected(FamilyMember member);
}

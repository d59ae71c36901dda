/*
 * Callbacks a view implements so the presenter can show the user list, its empty state or a
 * removed user.
 */
package com.ixtetro.scale.user.main;

import com.ixtetro.member.FamilyMember;

import java.util.List;

public interface ScaleUserMainView {

    void showNoUsers();

    void showUsers(List<FamilyMember> familyMembers);

    void showUserRemoved(FamilyMember user);
}

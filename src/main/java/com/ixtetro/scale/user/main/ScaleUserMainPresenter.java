/*
 * Actions a presenter for the user list screen offers its view.
 */
package com.ixtetro.scale.user.main;

import com.ixtetro.member.FamilyMember;

public interface ScaleUserMainPresenter {

    void loadUsers();

    void onNoUsers();

    void onUserChanged(FamilyMember user);

}

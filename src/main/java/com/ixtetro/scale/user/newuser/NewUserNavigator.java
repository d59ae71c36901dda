/*
 * Declares the steps of the new-member page flow. Each show method receives the member being
 * edited, and returnUserResult hands back the finished member.
 */
package com.ixtetro.scale.user.newuser;

import com.ixtetro.member.FamilyMember;

public interface NewUserNavigator {

    void showNamePage(FamilyMember userInfo);

    void showSexPage(FamilyMember userInfo);

    void showBirthdayPage(FamilyMember userInfo);

    void showHeightPage(FamilyMember userInfo);

    void showWeightPage(FamilyMember userInfo);

    void returnUserResult(FamilyMember familyMember);
}

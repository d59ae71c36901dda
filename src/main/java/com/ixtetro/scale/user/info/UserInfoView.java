/*
 * Operations the presenter calls on the user info screen: fill it from a member, show edited or
 * picked values, open editors with the saved member, and close after a successful save or delete.
 */
package com.ixtetro.scale.user.info;

import com.ixtetro.member.FamilyMember;

import java.util.Date;

public interface UserInfoView {
    void showBirthday(Date birthDay);

    void fillUserInfo(FamilyMember user);

    void showBornSaved(FamilyMember user);

    void showSexSaved(FamilyMember user);

    void showHeightSaved(FamilyMember user);

    void showNameSaved(FamilyMember user);

    void showSaveResult(FamilyMember user, int result);

    void showPortraitSaved(FamilyMember user);

    void showSex(int sex);

    void showHeight(int height);

    void showPortrait(String portrait, boolean cropped);

    void finishWithSuccess();

    void showName(String name);
}

/*
 * Callbacks a presenter uses to switch screens or report a chosen member.
 */
package com.ixtetro.bpg.family;

import com.ixtetro.member.FamilyMember;

public interface SoftBpResultView {

    void showFamilyList();

    void showRecords();

    void onMemberSelected(FamilyMember familyMember);

    void gotoLoginPage();
}

package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;

/**
 * View side of the main screen, driven by its presenter.
 */
public interface BpgMainView {

    void showLoading();

    void hideLoading();

    /**
     * Shows records for the given member.
     */
    void showRecords(FamilyMember member);

    void showRecordDetail(FamilyMember member);

    /**
     * Called to send the user to login.
     */
    void gotoLoginPage();
}

/*
 * Declares the screen actions a presenter can trigger; each returns void and takes at most one
 * FamilyMember.
 */
package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;

/**
 * View side of the measurement start screen, driven by its presenter.
 */
public interface BeginSoftBpMeasureView {

    void addMember();

    void pickMember();

    /**
     * Shows the given member.
     */
    void showMember(FamilyMember member);

    void openMeasure(FamilyMember member);

    /**
     * Called to send the user to login.
     */
    void gotoLoginPage();
}

/*
 * Every operation returns void, and only selectMember receives a FamilyMember; the other three
 * take no input at all.
 */
package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;

/**
 * Presenter of the measurement start screen: the member shown, changing it and starting a measurement.
 */
public interface BpMeasurePresenter {

    void loadMember();

    void changeMember();

    /**
     * Starts a measurement for the current member, or adds a member when there is none.
     */
    void startMeasure();

    void selectMember(FamilyMember member);
}

/*
 * The issue is named by a string number, not by a numeric id.
 */
package com.ixtetro.freegoods.view;

/**
 * Loads the participants of the free goods issue with the given number.
 */
public interface ParticipantsPresenter {

    void loadParticipants(String number);
}

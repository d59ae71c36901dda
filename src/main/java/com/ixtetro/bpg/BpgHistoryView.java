package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;

/**
 * View side of the history screen, covering empty, error and note states.
 */
public interface BpgHistoryView {

    void showEmpty();

    void showError();

    /**
     * Clears an error state set by showError().
     */
    void hideError();

    void showNote(FamilyMember member);
}

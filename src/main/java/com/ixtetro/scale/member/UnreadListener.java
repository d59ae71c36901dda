/*
 * Called by FamilyMemberCache after each unread weight count increment.
 */
package com.ixtetro.scale.member;

public interface UnreadListener {
    void onUnreadWeightChanged();
}

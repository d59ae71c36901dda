/*
 * Callback through which a chosen family member is passed on.
 */
package com.ixtetro.scale.assign;

import com.ixtetro.member.FamilyMember;

interface UserSelectListener {
    void onUserSelected(FamilyMember member);
}

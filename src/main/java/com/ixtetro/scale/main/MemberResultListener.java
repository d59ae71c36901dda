/*
 * Callback that delivers an int value together with one FamilyMember.
 */
package com.ixtetro.scale.main;

import com.ixtetro.member.FamilyMember;

public interface MemberResultListener {
    void onResult(int i, FamilyMember member);
}

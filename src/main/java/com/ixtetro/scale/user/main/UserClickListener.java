/*
 * Callback that receives the FamilyMember behind a clicked user entry.
 */
package com.ixtetro.scale.user.main;

import com.ixtetro.member.FamilyMember;

public interface UserClickListener {
    void onUserClick(FamilyMember user);
}

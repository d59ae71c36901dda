/*
 * Adapter listener that forwards each clicked user to the activity's presenter, which must already
 * be set when a click arrives.
 */
package com.ixtetro.scale.user.main;

import com.ixtetro.member.FamilyMember;

class ScaleUserMainActivity$1 implements UserClickListener {
    final ScaleUserMainActivity activity;

    ScaleUserMainActivity$1(ScaleUserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(FamilyMember user) {
        this.activity.presenter.onUserChanged(user);
    }
}

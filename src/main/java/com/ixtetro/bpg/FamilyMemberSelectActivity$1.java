/*
 * Row click listener for the member list; it passes the tapped member straight to the presenter's
 * onMemberSelected.
 */
package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;
import com.ixtetro.scale.user.main.UserClickListener;

class FamilyMemberSelectActivity$1 implements UserClickListener {
	final FamilyMemberSelectActivity activity;

	FamilyMemberSelectActivity$1(FamilyMemberSelectActivity activity) {
		super();
		this.activity = activity;
	}

	public void onUserClick(FamilyMember user) {
		activity.presenter.onMemberSelected(user);
	}
}

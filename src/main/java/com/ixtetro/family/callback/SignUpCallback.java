/*
 * Reports a result code and friend info; SignUpRequestCallback fills the info for codes 10000 and
 * 12011.
 */
package com.ixtetro.family.callback;

import com.ixtetro.family.model.FriendInfo;

public interface SignUpCallback {
	public void onSignUp(int rcode, FriendInfo friendInfo);
}

/*
 * Reports a result code and one account, which is null unless rcode is 10000.
 */
package com.ixtetro.family.callback;

import com.ixtetro.family.model.AccountInfo;

public interface MemberCallback {
	public void onMember(int rcode, AccountInfo userInfo);
}

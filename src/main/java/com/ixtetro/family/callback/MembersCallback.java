/*
 * Reports a result code and a list of accounts for a friends query.
 */
package com.ixtetro.family.callback;

import com.ixtetro.family.model.AccountInfo;

import java.util.List;

public interface MembersCallback {
	public void onMembers(int rcode, List<AccountInfo> members);
}

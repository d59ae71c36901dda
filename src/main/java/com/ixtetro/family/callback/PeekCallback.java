/*
 * Reports a result code and the family info returned by a peek request.
 */
package com.ixtetro.family.callback;

import com.ixtetro.family.model.FamilyInfo;

public interface PeekCallback {
	public void onPeek(int rcode, FamilyInfo familyInfo);
}

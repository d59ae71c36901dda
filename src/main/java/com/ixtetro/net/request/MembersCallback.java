/*
 * Delivers a code and a list of FamilyBpData; SoftBpApi passes null on failure.
 */
package com.ixtetro.net.request;

import com.ixtetro.health.model.FamilyBpData;

import java.util.List;

public interface MembersCallback {
	void onMembers(int errCode, List<FamilyBpData> members);
}

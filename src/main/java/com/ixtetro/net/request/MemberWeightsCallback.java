/*
 * Passes a request's error code and the family members' weights in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.member.FamilyMemberWeight;

import java.util.List;

public interface MemberWeightsCallback {
    void onResponses(int errcode, List<FamilyMemberWeight> responses);
}

/*
 * Delivers the error code and the list of members' weights in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.member.FamilyMemberWeight;
import java.util.List;

/**
 * Each family member's latest weight.
 */
public interface MemberInfoWeightCallback {
    void onResult(int errCode, List<FamilyMemberWeight> weights);
}

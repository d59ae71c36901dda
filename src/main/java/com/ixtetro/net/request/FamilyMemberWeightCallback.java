package com.ixtetro.net.request;

import com.ixtetro.member.FamilyMemberWeight;
import java.util.List;

/**
 * Each family member with their latest weight.
 */
public interface FamilyMemberWeightCallback {
    void onLoaded(int errCode, List<FamilyMemberWeight> weights);
}

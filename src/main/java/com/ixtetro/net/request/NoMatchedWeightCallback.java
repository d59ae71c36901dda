/*
 * Delivers the error code together with the unassigned weight records in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.member.WeightRecord;
import java.util.List;

/**
 * The weight records no member is assigned to.
 */
public interface NoMatchedWeightCallback {
    void onResult(int errCode, List<WeightRecord> records);
}

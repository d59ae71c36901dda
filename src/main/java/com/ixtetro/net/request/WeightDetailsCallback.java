/*
 * Hands the caller an error code and a list of weight records in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.member.WeightRecord;

import java.util.List;

public interface WeightDetailsCallback {
    void onDetails(int errcode, List<WeightRecord> records);
}

/*
 * Delivers one page of records together with the error code of the request that fetched it.
 */
package com.ixtetro.net.request;

import com.ixtetro.member.WeightRecord;
import java.util.List;

/**
 * A page of one member's weight records.
 */
public interface WeightRecordsCallback {
    void onResult(int errCode, List<WeightRecord> records);
}

package com.ixtetro.net.request;

import com.ixtetro.member.WeightRecord;
import java.util.List;

/**
 * A page of one member's weight records.
 */
public interface WeightRecordCallback {
    void onLoaded(int errCode, List<WeightRecord> records);
}

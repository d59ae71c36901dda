package com.ixtetro.net.request;

import com.ixtetro.member.WeightRecord;
import java.util.List;

/**
 * Weight records that no member is assigned to yet.
 */
public interface WeightRecordListCallback {
    void onLoaded(int errCode, List<WeightRecord> records);
}

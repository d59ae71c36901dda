/*
 * Receives a code and a list of BpRecord entries, which is null when the request fails.
 */
package com.ixtetro.net.request;

import com.ixtetro.health.model.BpRecord;

import java.util.List;

public interface SoftBpRecordsCallback {
	void onRecords(int errCode, List<BpRecord> records);
}

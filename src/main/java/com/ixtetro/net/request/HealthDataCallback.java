/*
 * Delivers a code plus sight and hearing records; HealthDataStore passes nulls on failure.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.MemberStatRecord;
import com.ixtetro.plug.bean.SightRecord;

public interface HealthDataCallback {
	void onSightHearing(int errCode, SightRecord sight, MemberStatRecord hearing);
}

/*
 * Receives a located LocationInfo, or null when locating yields nothing usable.
 */
package com.ixtetro.icontrol.location;

import com.ixtetro.icontrol.entity.LocationInfo;

public interface LocationCallback {

    void onLocated(LocationInfo locationInfo);
}

/*
 * Keeps one HealthDataStore built on the application context. loadHealthData passes a member id
 * and callback straight to that store's sight-and-hearing request, and callers reach the shared
 * instance through InstanceHolder.
 */
package com.ixtetro.icontrol.health;

import com.elnotra.app.IControlApplication;
import com.ixtetro.net.request.HealthDataCallback;
import com.ixtetro.net.request.HealthDataStore;


public class HealthDataManager {
    private HealthDataStore dataStore = new HealthDataStore(IControlApplication.getAppContext());

    HealthDataManager() {
    }

    public static HealthDataManager getInstance() {
        return InstanceHolder.instance;
    }

    public void loadHealthData(long memberId, HealthDataCallback callback) {
        dataStore.getSightAndHearing(memberId, callback);
    }


}

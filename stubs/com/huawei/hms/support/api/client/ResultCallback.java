/*
 * Stand-in for Huawei Mobile Services' client and push API (com.huawei.hms, not on Maven
 * Central): a plain stand-in that lets the code run. There are no Huawei services here: a client
 * that connects is told the connection failed (SERVICE_MISSING) and no token or message comes.
 */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}

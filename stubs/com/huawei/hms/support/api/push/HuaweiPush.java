/*
 * Stand-in for Huawei Mobile Services' client and push API (com.huawei.hms, not on Maven
 * Central): a plain stand-in that lets the code run. There are no Huawei services here: a client
 * that connects is told the connection failed (SERVICE_MISSING) and no token or message comes.
 */
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {

    public static final Api PUSH_API = new Api("HuaweiPush.API");

    public static class HuaweiPushApi {

        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<TokenResult>();
        }
    }
}

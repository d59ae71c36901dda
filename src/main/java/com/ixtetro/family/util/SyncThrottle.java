/*
 * Answers a yes/no flag for a server id: recent local records answer true at once, older ones ask
 * the server through SupportApi.
 */
package com.ixtetro.family.util;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.FlagCallback;
import com.ixtetro.client.SupportApi;

/**
 * 若距上次记录的时间不足 14 小时，则直接以 true 回调；否则通过
 * SupportApi 向服务端查询，并将结果转交给回调。
 */
public class SyncThrottle {

    public static void syncIfStale(long serverId, final FlagCallback callback) {
        // The value is used as a millisecond timestamp of the last record for serverId.
        long lastSyncTs = VariableManager.getInstance().getChildTaste(serverId);
        // 50400000 ms is 14 × 3600 × 1000, i.e. 14 hours; e.g. a record 10 hours old answers true
        // without a network call.
        if (System.currentTimeMillis() - lastSyncTs < 50400000L) {
            callback.onFlag(true);
        } else {
            new SupportApi(IControlApplication.getOrCreateInstance())
                    .existsChildReport(serverId, new FlagCallback() {
                        @Override
                        public void onFlag(boolean flag) {
                            callback.onFlag(flag);
                        }
                    });
        }
    }
}

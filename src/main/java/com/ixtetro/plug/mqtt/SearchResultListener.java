/*
 * Gathers the results of the two tasks that runSearchTasks starts and turns them into a report on
 * the configuration callback. The first success clears configInProgress, interrupts the other task
 * through the owner's executor and reports the device under a type-based name. A failure is only
 * counted until a second one arrives, which reports 100.
 */
package com.ixtetro.plug.mqtt;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.PlugConfiguredCallback;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.util.Language;

class SearchResultListener implements PlugSearchListener {
    boolean success;
    /**
     * Failures seen so far; a failure that arrives when the count is already 1 reports 100 and is
     * not counted.
     */
    int failCount;
    final PlugLanSearcher owner;
    private final PlugConfiguredCallback callback;

    SearchResultListener(PlugLanSearcher searcher, PlugConfiguredCallback configuredCallback) {
        owner = searcher;
        callback = configuredCallback;
        failCount = 0;
        success = false;
    }

    @Override
    public synchronized void onSearchResult(int searchType, int errorCode, PlugDevice plugDevice) {
        if (!success) {
            if (errorCode != 0 || plugDevice == null) {
                if (failCount == 1) {
                    Log.e("PlugConfig", "all task failed!");
                    callback.onPlugConfigured(100, null);
                    PlugLanSearcher.configInProgress = false;
                    return;
                }
                failCount++;
                return;
            }
            PlugLanSearcher.configInProgress = false;
            success = true;
            owner.executor.shutdownNow();
            Log.e("PlugConfig", "type=" + searchType + " get plug=" + JSON.toJSONString(plugDevice));
            // A type cached by scanForPlugs overrides the one in the reply; any type other than 1
            // or 2 gets the type-0 name.
            Integer cachedType = PlugLanSearcher.deviceTypeCache.get(plugDevice.getMac());
            if (cachedType != null) {
                plugDevice.setDevice_type(cachedType);
            }
            if (plugDevice.getDevice_type() == 1) {
                plugDevice.setName("示例超级面板");
            } else if (plugDevice.getDevice_type() == 2) {
                if (Language.fromLocale() == Language.SIMPLIFIED_CHINESE) {
                    plugDevice.setName("示例智能U棒");
                } else {
                    plugDevice.setName("Sample-U");
                }
            } else {
                plugDevice.setName("示例智能遥控插座");
            }
            callback.onPlugConfigured(0, plugDevice);
        }
    }
}

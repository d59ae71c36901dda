/*
 * Polls for one plug on the LAN by MAC and is run as a Callable. It makes up to 15 calls to
 * owner.searchPlugByMac, each between acquire and release of the owner's multicast lock, and
 * sleeps one second after each miss. Every path returns 0, so the outcome is reported only through
 * the listener.
 */
package com.ixtetro.plug.mqtt;

import android.util.Log;

import java.util.concurrent.Callable;

class LanSearchTask implements Callable {
    final PlugLanSearcher owner;
    PlugSearchListener listener;
    String mac;

    public LanSearchTask(PlugLanSearcher owner, PlugSearchListener listener, String mac) {
        this.owner = owner;
        this.listener = listener;
        this.mac = mac;
    }

    @Override
    public Object call() {
        return searchLan();
    }

    public Integer searchLan() {
        Log.e("PlugConfig", "start search lan");
        boolean lanFlag = false;
        for (int i = 0; i < 15; i++) {
            owner.multicastLock.acquire();
            lanFlag = owner.searchPlugByMac(listener, mac);
            owner.multicastLock.release();
            if (lanFlag) {
                Log.e("PlugConfig", "search lan success!");
                return 0;
            } else {
                Log.e("PlugConfig", "search lan fail time:" + i);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }

        }
        if (!lanFlag) {
            Log.e("PlugConfig", "search lan failed!");
            // After 15 misses, which include about 15 seconds of sleeps, the listener gets source
            // 0, code 100 and no device. The success path in this class calls no listener.
            listener.onSearchResult(0, 100, null);
            return 0;
        }
        return 0;
    }
}

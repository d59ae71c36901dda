/*
 * Fires 6 s after startSearch unless a scan broadcast cancels it; it checks the current results
 * once and, if none match, reports 100 and ends the search.
 */
package com.ixtetro.plug.mqtt;

class ScanTimeoutTask implements Runnable {
    final PlugLanSearcher owner;

    ScanTimeoutTask(PlugLanSearcher searcher) {
        owner = searcher;
    }

    @Override
    public void run() {
        if (!owner.scanForPlugs()) {
            owner.scanCallback.onPlugsFound(100, null);
            owner.scanCallback = null;
            owner.scanPending = false;
        }
    }
}

/*
 * Per-search counters for RemoteSearcher: localCount from the database, and loadedCount grown by
 * each local page; clean zeroes all three.
 */
package com.elnotra.image;

class SearchCounter {

    final RemoteSearcher searcher;
    int localCount;
    int pendingCount;
    int loadedCount;

    SearchCounter(RemoteSearcher searcher) {
        this.searcher = searcher;

    }

    void clean() {
        pendingCount = 0;
        localCount = 0;
        loadedCount = 0;
    }

    public void addLoadedCount(int count) {
        loadedCount += count;
    }
}

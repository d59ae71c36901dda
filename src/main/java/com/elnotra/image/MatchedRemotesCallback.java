/*
 * Finishes one RemoteSearcher page: cloud results are appended after the local matches already in
 * the shared list, and the whole list goes to the search callback.
 */
package com.elnotra.image;

import com.ixtetro.callback.RemoteUpdateCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class MatchedRemotesCallback implements RemoteUpdateCallback {

    final RemoteSearcher searcher;
    final List resultList;
    final SearchCallback callback;

    MatchedRemotesCallback(RemoteSearcher searcher, List resultList, SearchCallback callback) {
        this.searcher = searcher;
        this.resultList = resultList;
        this.callback = callback;
    }

    @Override
    public void onRemoteUpdate(int i, List<Remote> list) {
        // A null cloud list still delivers the local matches, possibly an empty list.
        if (list != null) {
            resultList.addAll(list);
        }
        Logger.d("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.......matchedRemotes.size = " + resultList.size());
        callback.onRemotesLoaded(resultList);
    }
}

/*
 * Pages through remote search results that mix a local database with a cloud search. initPageInfo
 * must run first to set the search parameters and count the local matches; loadFirstPage and
 * loadNextPage then each produce one page. A page comes from local matches alone when more than 10
 * are found. Otherwise a cloud page is requested with its index shifted by the local count, and
 * MatchedRemotesCallback joins both lists.
 */
package com.elnotra.image;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.JsonUtil;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.RemoteSearchParam;

import java.util.ArrayList;
import java.util.List;

public class RemoteSearcher {
    private DataBaseManager localManager;
    private RemoteSearchParam pageInfo;
    private SearchCounter searchCount;

    public RemoteSearcher() {
        super();
        this.localManager = DataBaseManager.getInstance();
    }

    private void loadRemotePage(SearchCallback searchCallback) {
        Logger.d("RemoteSeacher", "loadRemotes.........#######....pageInfo = " + JsonUtil.toJSONString(this.pageInfo));
        List localRemotes;
        UserDataUploader userDataUploader;
        RemoteSearchParam official_cloud_page;
        MatchedRemotesCallback matchedRemotesCallback;
        int pageIndex;
        List matchedRemotes = new ArrayList();
        // Local search runs only while fewer local remotes have been loaded than localCount
        // reports.
        if (this.searchCount.loadedCount < this.searchCount.localCount) {
            localRemotes = this.localManager.searchRemotesByKeyword(this.pageInfo);
            Logger.i("RemoteSeacher", "loadRemotes.....此次本地匹配到 " + localRemotes.size() + " 个");
            if (localRemotes.size() > 0) {
                matchedRemotes.addAll(localRemotes);
                this.searchCount.addLoadedCount(matchedRemotes.size());
            }

            if (matchedRemotes.size() > 10) {
                searchCallback.onRemotesLoaded(matchedRemotes);
                return;
            }
        }

        Logger.d("RemoteSeacher", "loadRemotes......匹配云侧官方库数据............page_index = " + this.pageInfo.getPage() + ",search_count_local_db = " + this.searchCount.localCount);
        try {
            // The clone lets the cloud request use a shifted page without changing pageInfo's own
            // page.
            official_cloud_page = this.pageInfo.clone();
        } catch (CloneNotSupportedException ex_clone) {
            ex_clone.printStackTrace();
            official_cloud_page = null;
        }

        // Cloud pages hold 30 remotes; the page index is shifted by the remotes already found locally
        if (this.searchCount.localCount <= 0 || this.searchCount.localCount >= 10) {
            Logger.i("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.........重算页号...不用考虑补页");
            pageIndex = (this.pageInfo.getPage() * 30 - this.searchCount.localCount) / 30;
        } else {
            Logger.e("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.........重算页号...考虑补页");
            pageIndex = (this.pageInfo.getPage() * 30 - this.searchCount.localCount + 30) / 30;
        }

        // Java division truncates toward zero: page 0 with localCount 45 gives -45 / 30 = -1,
        // clamped here to 0.
        if (pageIndex < 0) {
            pageIndex = 0;
        }

        official_cloud_page.setPage(pageIndex);
        Logger.w("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.........重新计算页号后...official_cloud_page.page_index = " + official_cloud_page.getPage());
        userDataUploader = new UserDataUploader(IControlApplication.getAppContext());
        matchedRemotesCallback = new MatchedRemotesCallback(this, matchedRemotes, searchCallback);
        userDataUploader.searchRemotes(official_cloud_page, matchedRemotesCallback);
        Logger.w("RemoteSeacher", "loadRemotes......匹配结束.......matchedRemotes.size = " + matchedRemotes.size());
    }

    public void loadFirstPage(SearchCallback searchCallback) {
        Logger.d("RemoteSeacher", "loadFirstPage...........pageInfo = " + JsonUtil.toJSONString(this.pageInfo));
        loadRemotePage(searchCallback);
    }

    public void loadNextPage(SearchCallback searchCallback) {
        Logger.d("RemoteSeacher", "loadFirstPage...........pageInfo = " + JsonUtil.toJSONString(this.pageInfo));
        if (this.pageInfo == null) {
            // Without initPageInfo the callback gets null rather than a list.
            searchCallback.onRemotesLoaded(null);
            return;
        }

        // The increment changes the caller's RemoteSearchParam too, since initPageInfo keeps that
        // same object.
        this.pageInfo.setPage(this.pageInfo.getPage() + 1);
        loadRemotePage(searchCallback);
    }

    public void initPageInfo(RemoteSearchParam remoteSearchParam) {
        this.pageInfo = remoteSearchParam;
        // The counter is reused across searches; clean zeroes all counts before the new localCount
        // is set.
        if (this.searchCount == null) {
            this.searchCount = new SearchCounter(this);
        } else {
            this.searchCount.clean();
        }

        this.searchCount.localCount = this.localManager.resolveKeywordType(remoteSearchParam);
        Logger.i("RemoteSeacher", "initPageInfo...........mSearchCount = " + JsonUtil.toJSONString(this.searchCount));
    }
}

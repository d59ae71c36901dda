/*
 * Requests the next page of help requests when scrolling stops with the last row visible.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AbsListView;

import com.elnotra.api.RemoteApi;

class WantListScrollListener implements AbsListView.OnScrollListener {
    final WantListFragment fragment;

    WantListScrollListener(WantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // page below 0 means the first page is not shown yet, and loading means a request is
        // pending; either one blocks a new request.
        if (scrollState == SCROLL_STATE_IDLE && fragment.page >= 0 && !fragment.loading) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                fragment.loading = true;
                // The page is raised before the request, and WantListPageCallback lowers it again
                // if the page comes back empty or fails.
                fragment.page++;
                fragment.progressBar.setVisibility(View.VISIBLE);
                RemoteApi.loadIrHelpPage(new WantListPageCallback(WantListScrollListener.this), fragment.page, fragment.sortType);
            }
        }
    }
}

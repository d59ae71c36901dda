/*
 * Records the last visible row of the store list. When scrolling stops, it either asks
 * AppStoreActivity for the next page or rebinds the visible rows.
 */
package com.elnotra.ott;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class AppScrollListener implements OnScrollListener {
    final AppStoreActivity activity;

    AppScrollListener(AppStoreActivity activity) {
        this.activity = activity;
    }






    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // For example, first row 10 with 6 rows visible gives 15.
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Equals getCount() only when a row one past the adapter's last item is in view.
                // Any other stop rebinds rows, so icons fetched in the meantime appear.
                if (activity.lastVisibleIndex == activity.adapter.getCount()) {
                    activity.loadMoreData();
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        }

    }
}

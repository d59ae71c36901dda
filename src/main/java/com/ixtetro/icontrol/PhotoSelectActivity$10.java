/*
 * Grid scroll listener that drives the month overlay. While scrolling, it labels the overlay with
 * the year and month of the first visible photo's file. It shows the overlay during a fling and,
 * when scrolling settles, posts a delayed task that hides it two seconds later. One hide task is
 * reused, so a later fling can cancel the pending hide.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class PhotoSelectActivity$10 implements AbsListView.OnScrollListener {

    PhotoSelectActivity$10(final PhotoSelectActivity pArg0) {
        activity = pArg0;
        handler = new Handler(Looper.getMainLooper());
        hideDateRunnable = new PhotoSelectActivity$10$1(this);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Before the photos load, or with no photos, there is nothing to label.
        if (activity.photoAdapter == null || firstVisibleItem < 0 || visibleItemCount == 0) {
            return;
        }
        String firstItem = (String) activity.photoAdapter.getItem(firstVisibleItem);
        if (firstItem == null) {
            return;
        } else {
            File firstFile = new File(firstItem);
            long modifiedTime = firstFile.lastModified();
            Date firstDate = new Date(modifiedTime);
            // The label holds only year and month as four digits, a slash and two digits; for
            // example, month 3 is shown as 03.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
            activity.dateText.setText(formatter.format(firstDate));
            return;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // The pending hide is cancelled before showing, so a delay posted by an earlier idle
            // state cannot hide the overlay mid-fling.
            handler.removeCallbacks(hideDateRunnable);
            activity.dateLayout.setVisibility(View.VISIBLE);
        } else {
            // Any state other than fling, idle or touch scroll, schedules the hide 2000 ms later.
            handler.postDelayed(hideDateRunnable, 2000);
        }
    }

    final PhotoSelectActivity activity;
    private Handler handler;
    private Runnable hideDateRunnable;
}

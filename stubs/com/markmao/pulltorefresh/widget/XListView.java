/*
 * Stand-in for markmao pull-to-refresh's XListView (not on Maven Central): a ListView that asks
 * its IXListViewListener for more when scrolled to its end while loading more is enabled, and for
 * a refresh on autoRefresh. The pull-down header with its animation is not drawn.
 */
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    private IXListViewListener listener;
    private boolean pullRefresh = true;
    private boolean pullLoad;
    private boolean autoLoad = true;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime;

    public XListView(Context context) {
        super(context);
        // A caller's own setOnScrollListener replaces this listener and ends load-more in this
        // stub, unlike XListView, which keeps its own listener and passes scroll events on.
        setOnScrollListener(this);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoad = enable;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void autoRefresh() {
        if (pullRefresh && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    public void setRefreshTime(String time) {
        // Only stores the text, which nothing shows, as this stub draws no header, unlike
        // XListView, which puts it in the header.
        refreshTime = time;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (autoLoad && pullLoad && !loading && !refreshing && listener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listener.onLoadMore();
        }
    }

    /** Who the list asks: onRefresh when it is refreshed, onLoadMore when more is to be loaded. */
    public interface IXListViewListener {

        void onRefresh();

        void onLoadMore();
    }
}

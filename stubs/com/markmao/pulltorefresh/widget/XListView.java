/*
 * Stand-in for markmao pull-to-refresh's XListView (not on Maven Central), with the names the
 * code calls: a ListView that asks its listener (c) for more when scrolled to its end while
 * loading more is enabled, and for a refresh on KH (autoRefresh). da/db/dc enable pull refresh,
 * load more and automatic load more; KF/KG end a refresh / a load; fg sets the refresh time
 * text. The pull-down header with its animation is not drawn.
 */
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    private c listener;
    private boolean pullRefresh = true;
    private boolean pullLoad;
    private boolean autoLoad = true;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime;

    public XListView(Context context) {
        super(context);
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

    public void a(c listener) {
        this.listener = listener;
    }

    public void da(boolean enable) {
        pullRefresh = enable;
    }

    public void db(boolean enable) {
        pullLoad = enable;
    }

    public void dc(boolean enable) {
        autoLoad = enable;
    }

    public void KF() {
        refreshing = false;
    }

    public void KG() {
        loading = false;
    }

    public void KH() {
        if (pullRefresh && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    public void fg(String time) {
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
            listener.KN();
        }
    }
}

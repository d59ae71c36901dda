/*
 * Stand-in for markmao pull-to-refresh's XListView listener (not on Maven Central), named c by
 * the code: onRefresh when the list is refreshed, KN when more is to be loaded.
 */
package com.markmao.pulltorefresh.widget;

public interface c {

    void onRefresh();

    void KN();
}

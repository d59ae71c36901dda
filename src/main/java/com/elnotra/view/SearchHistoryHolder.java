/*
 * Row cache for SearchHistoryAdapter that stores the row's TextView, so it is looked up only once.
 */
package com.elnotra.view;

import android.widget.TextView;

class SearchHistoryHolder {
    public TextView textView;

    final SearchHistoryAdapter adapter;

    SearchHistoryHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Row cache for SearchSuggestAdapter that stores the row's TextView, so it is looked up only once.
 */
package com.elnotra.view;

import android.widget.TextView;

class SearchSuggestHolder {
    public TextView textView;
    final SearchSuggestAdapter adapter;

    SearchSuggestHolder(SearchSuggestAdapter adapter) {
        this.adapter = adapter;
    }
}

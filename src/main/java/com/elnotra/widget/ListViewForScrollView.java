/*
 * Adds no behaviour to MyListView; both constructors only pass their arguments on, so layouts can
 * name either class.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MyListView under the name some screens use.
 */
public class ListViewForScrollView extends MyListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

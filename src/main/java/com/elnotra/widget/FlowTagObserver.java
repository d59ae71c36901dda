/*
 * Watches an adapter's data and makes the FlowTagLayout reload its tags on every change, but does
 * nothing extra when the data is invalidated.
 */
package com.elnotra.widget;

import android.database.DataSetObserver;

class FlowTagObserver extends DataSetObserver {

    final FlowTagLayout layout;

    FlowTagObserver(FlowTagLayout layout) {
        this.layout = layout;
    }

    public void onChanged() {
        super.onChanged();
        layout.reloadData();
    }

    public void onInvalidated() {
        super.onInvalidated();
    }
}

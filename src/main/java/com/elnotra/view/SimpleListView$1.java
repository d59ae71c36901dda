/*
 * Click handler for one list child. When a callback is set, it passes the adapter's item at the
 * stored position, the child view and that position to the callback. With no callback, the click
 * does nothing.
 */
package com.elnotra.view;

import android.view.View;

class SimpleListView$1 implements View.OnClickListener {
    final SimpleListView listView;
    final View child;
    final int position;

    SimpleListView$1(SimpleListView listView, int position, View child) {
        this.listView = listView;
        this.position = position;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        if (this.listView.itemClickListener != null) {
            this.listView.itemClickListener.onItemClick(this.listView.adapter.getItem(this.position), this.child, this.position);
        }
    }
}

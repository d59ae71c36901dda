/*
 * Holds the text view of one popup menu row so recycled rows skip findViewById.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class RightPopMenuViewHolder {
    public TextView textView;
    final RightPopMenuAdapter adapter;

    public RightPopMenuViewHolder(RightPopMenuAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Holds a row's icon, title and subtitle views together with the adapter that created it.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class for holding item widgets
 */
public final class ItemHolder {
    final RemoteListAdapter owner;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;

    public ItemHolder(RemoteListAdapter adapter) {
        owner = adapter;
    }
}

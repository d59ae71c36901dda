package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stored as the row's tag so reused rows skip findViewById.
 */
class RemoteItemHolder {
    final RemoteListAdapter4 adapter;
    ImageView checkImage;
    TextView nameText;

    RemoteItemHolder(RemoteListAdapter4 adapter) {
        this.adapter = adapter;
    }
}

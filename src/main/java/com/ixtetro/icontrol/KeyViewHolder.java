/*
 * Holds the key-name TextView of one reused KeyListAdapter row.
 */
package com.ixtetro.icontrol;

import android.widget.TextView;

class KeyViewHolder {
    final KeyListAdapter adapter;
    TextView keyNameView;

    KeyViewHolder(KeyListAdapter adapter) {
        this.adapter = adapter;
    }
}

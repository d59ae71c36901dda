/*
 * Holds one reused remote row's tag icon and name views, plus the adapter that created it.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

class RemoteViewHolder {
    final RemoteListAdapter adapter;
    ImageView machineTagView;
    TextView remoteNameView;

    RemoteViewHolder(RemoteListAdapter adapter) {
        this.adapter = adapter;
    }
}

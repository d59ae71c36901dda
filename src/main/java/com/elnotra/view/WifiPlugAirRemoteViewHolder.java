/*
 * Holds the name text, check image and row view of one remote row so they can be reused across
 * binds.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class WifiPlugAirRemoteViewHolder {
    TextView nameText;
    ImageView checkImage;
    View itemView;
    final WifiPlugAirRemoteAdapter adapter;

    WifiPlugAirRemoteViewHolder(WifiPlugAirRemoteAdapter adapter) {
        this.adapter = adapter;
    }
}

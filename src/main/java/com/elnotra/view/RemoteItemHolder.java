/*
 * Holds one remote-list row's check image and name text, along with the adapter that owns the row.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

class RemoteItemHolder {
    final AirRemotePopupAdapter adapter;
    ImageView checkImage;
    TextView nameText;

    RemoteItemHolder(AirRemotePopupAdapter adapter) {
        this.adapter = adapter;
    }
}

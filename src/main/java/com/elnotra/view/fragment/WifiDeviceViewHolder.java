/*
 * Caches one device row's name, description, icon and add-button views; WifiDeviceAdapter.getView
 * fills them and stores the holder as the row tag.
 */
package com.elnotra.view.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class WifiDeviceViewHolder {
    final WifiDeviceAdapter adapter;
    TextView nameText;
    TextView descText;
    ImageView iconView;
    Button addButton;

    WifiDeviceViewHolder(WifiDeviceAdapter adapter) {
        this.adapter = adapter;
    }
}

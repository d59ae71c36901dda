/*
 * Caches the views of one device row and is stored as the row's tag so that recycled rows skip the
 * view lookups.
 */
package com.ixtetro.icontrol;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.widget.MyGridView;

class BtDeviceViewHolder {
    ImageView icon;
    TextView name;
    Button connectButton;

    MyGridView appGrid;
    ImageView newTag;

}

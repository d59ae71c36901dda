/*
 * Keeps a device row's name label and check box for reuse across binds.
 */
package com.elnotra.view;

import android.widget.CheckBox;
import android.widget.TextView;

class DeviceViewHolder {
    final DeviceAdapter adapter;
    TextView driverName;
    CheckBox checkBox;

    DeviceViewHolder(DeviceAdapter deviceAdapter) {
        this.adapter = deviceAdapter;
    }
}

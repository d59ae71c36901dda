/*
 * Holds the icon, name and checkbox views of one app row.
 */
package com.ixtetro.icontrol;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AppItemViewHolder {
    ImageView appIcon;
    TextView appName;
    CheckBox checkBox;
}

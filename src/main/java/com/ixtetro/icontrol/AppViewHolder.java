/*
 * Caches one app row's icon, name and checkbox views for reuse.
 */
package com.ixtetro.icontrol;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
    ImageView appIcon;
    TextView appName;
    CheckBox checkBox;
}

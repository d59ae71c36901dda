/*
 * Caches the name text and check image of one inflated air-remote list row, so a recycled row
 * needs no new view lookups.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

class AirRemoteViewHolder {
    TextView nameText;
    ImageView checkImage;

}

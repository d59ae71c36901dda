/*
 * A plain holder for one remote item's title and icon views.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

public class RemoteItemViewHolder {
    TextView titleView;
    ImageView iconView;
}

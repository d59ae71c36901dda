/*
 * Caches one row's area TextView and keeps a final reference to the SelectAreaActivity that
 * created it.
 */
package com.ixtetro.icontrol;

import android.widget.TextView;

class AreaViewHolder {
    TextView txtviewArea;
    final SelectAreaActivity activity;


    AreaViewHolder(SelectAreaActivity activity_in) {
        activity = activity_in;
    }
}

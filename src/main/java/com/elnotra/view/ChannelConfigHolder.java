package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views for a channel config item, bound to the TvsAdapter that created it.
 */
class ChannelConfigHolder {
    public TextView label;
    public RelativeLayout container;

    final TvsAdapter owner;

    ChannelConfigHolder(TvsAdapter mAdapter) {
        this.owner = mAdapter;
    }
}

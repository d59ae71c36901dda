/*
 * Caches a channel row's name view along with the ChannelNameAdapter that created it.
 */
package com.elnotra.view;

import android.widget.TextView;

/**
 * Row view cache for ChannelNameAdapter: the channel or section name.
 */
class ChannelNameHolder {
    TextView nameView;

    final ChannelNameAdapter adapter;

    ChannelNameHolder(ChannelNameAdapter adapter) {
        this.adapter = adapter;
    }
}

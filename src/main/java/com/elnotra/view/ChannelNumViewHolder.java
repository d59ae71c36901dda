/*
 * Caches one row's number and name views for ChannelAddedAdapter.
 */
package com.elnotra.view;

import android.widget.TextView;

class ChannelNumViewHolder {
    TextView channelNumView;
    TextView channelNameView;

    final ChannelAddedAdapter adapter;

    ChannelNumViewHolder(ChannelAddedAdapter mAdapter) {
        this.adapter = mAdapter;
    }
}

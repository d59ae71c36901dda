/*
 * Caches one channel row's logo, name, programme, number and remote views, tied to the adapter
 * that made it.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public class ChannelNavigationViewHolder {
    ImageView channelLogoView;
    TextView channelNameView;
    TextView forenoticeView;

    TextView channelNumView;
    TextView remoteView;

    final ChannelNavigationAdapter adapter;

    public ChannelNavigationViewHolder(ChannelNavigationAdapter mAdapter) {
        this.adapter = mAdapter;
    }
}

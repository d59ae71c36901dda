/*
 * Holds one sync row's views, and SyncChannelAdapter keeps it in the row tag. Unlike the other
 * views, retryButton is package-private.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class SyncChannelViewHolder{

	final SyncChannelAdapter adapter;

	public SyncChannelViewHolder(SyncChannelAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView channelNameView;
	public TextView channelCountView;
	public TextView remoteNameView;
	public ImageView stateView;
	Button retryButton;


}

/*
 * Caches one favorite grid cell's icon and text views so getView skips repeated lookups, and keeps
 * its adapter.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class FavoriteChannelViewHolder {
	
	public ImageView stateIcon;
	public TextView nameView;
	public TextView channelNumView;
	public ImageView addIcon;
	public ImageView macroTagIcon;
	final FavoriteChannelAdapter adapter;

	public FavoriteChannelViewHolder(FavoriteChannelAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches the icon, text views and bound Remote of one DiyRemotesAdapter row; getView creates one
 * per inflated view and stores it as that view's tag.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetro.remote.entity.Remote;

public final class DiyRemoteViewHolder {
    public ImageView iconView;

    public TextView nameText;
    public TextView serialText;
    public TextView authorText;
    public TextView downloadText;

    public Remote remote;

    final DiyRemotesAdapter owner;

    public DiyRemoteViewHolder(final DiyRemotesAdapter owner){
        this.owner =  owner;
    }
}

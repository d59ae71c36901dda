/*
 * Caches an episode cell's label and container views, so a reused cell skips the view lookups.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one episode number cell, bound to the TvsAdapter that created it.
 */
class EpisodeHolder {
    public TextView label;
    public RelativeLayout container;

    final TvsAdapter owner;

    EpisodeHolder(TvsAdapter owner) {
        this.owner = owner;
    }
}

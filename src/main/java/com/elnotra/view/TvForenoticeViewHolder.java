/*
 * Caches a TvForenoticeAdapter row's time, name, playing label and remote button views; getView
 * stores it as the row's tag.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class TvForenoticeViewHolder {
    public TextView time;

    public TextView contentText;
    public TextView playingText;
    public TextView remoteButton;

    final TvForenoticeAdapter owner;

    public TvForenoticeViewHolder(TvForenoticeAdapter owner) {
        this.owner = owner;
    }
}

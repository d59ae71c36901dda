/*
 * Caches the views of one grid cell, so TuziVideoGridAdapter.getView looks them up once when the
 * cell is inflated and reuses them through the view tag.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GridItemHolder {
    public ImageView image;
    public TextView nameText;
    public RelativeLayout infoLayout;
    public RelativeLayout unitLayout;

    final TuziVideoGridAdapter adapter;

    public GridItemHolder(TuziVideoGridAdapter adapter) {
        this.adapter = adapter;
    }
}

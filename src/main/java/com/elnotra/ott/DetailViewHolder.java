/*
 * Holds the logo image and name text of one inflated detail item, so rebinding skips view lookups.
 */
package com.elnotra.ott;

import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder {
    public ImageView logoImage;
    public TextView nameText;

    DetailViewHolder(DetailAdapter DetailAdapter) {
        this.adapter = DetailAdapter;
    }

    final DetailAdapter adapter;
}

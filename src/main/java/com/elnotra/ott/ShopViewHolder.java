/*
 * Holds the logo image and name text of one inflated shop item, so rebinding skips view lookups.
 */
package com.elnotra.ott;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
    public ImageView logoImage;
    public TextView nameText;

    ShopViewHolder(ShopAdapter guideAdapter) {
        this.adapter = guideAdapter;
    }

    final ShopAdapter adapter;
}

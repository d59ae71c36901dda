/*
 * Caches the views of one review row in GoodsRemarkFragment: reviewer name, date, rating bar,
 * text, three image views, and the layouts for the row and its actions.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressWarnings("WeakerAccess")
class GoodsRemarkViewHolder {
    final GoodsRemarkFragment fragment;

    ImageView thirdImage;
    ImageView secondImage;
    ImageView firstImage;
    TextView contentText;
    TextView dateText;
    RatingBar ratingbar;
    TextView nameText;
    RelativeLayout rootLayout;
    TextView titleText;
    LinearLayout actionsLayout;

    GoodsRemarkViewHolder(GoodsRemarkFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Caches a goods tag row's TextView, stored by OrderTagAdapter as the recycled row view's tag.
 */
package com.ixtetro.icontrol;

import android.widget.TextView;

class TagViewHolder {
    TextView txtviewTag;
    final OrderInfoActivity activity;


    TagViewHolder(OrderInfoActivity activity_in) {
        activity = activity_in;
    }
}

/*
 * Holds an episode cell's title TextView, found once by R.id.title in the item view when the
 * holder is created.
 */
package com.elnotra.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.igenhao.wlokky.R;

public class TvNumberViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public TvNumberViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);

    }
}

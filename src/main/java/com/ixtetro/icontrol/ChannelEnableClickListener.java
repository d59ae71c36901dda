/*
 * Toggles the visible flag of one channel entry when its eye area is tapped and swaps that row's
 * eye icon in place, using the same two drawables that getView picks from the flag.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.igenhao.wlokky.R;

class ChannelEnableClickListener implements View.OnClickListener {
    final TvProgramListAdapter adapter;
    final int position;
    final TvProgramViewHolder holder;

    ChannelEnableClickListener(TvProgramListAdapter adapter, int position, TvProgramViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flip changes only the in-memory entry; nothing here saves it.
        adapter.activity.channelNums.get(position).setEnable(!adapter.activity.channelNums.get(position).isEnable());
        if (adapter.activity.channelNums.get(position).isEnable()) {
            holder.showIcon.setImageResource(R.drawable.epg_list_eyes_s);
        } else {
            holder.showIcon.setImageResource(R.drawable.epg_list_eyes_n);
        }
    }
}

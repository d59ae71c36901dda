/*
 * Holds one program row's child views plus a final reference to the owning adapter, the only value
 * the constructor sets; every view field stays null until filled, so code reading a holder must
 * not assume them set.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cached child views of one list row, stored as the row's tag. The adapter fills the fields after
 * construction.
 */
public class TvProgramViewHolder {
    final TvProgramListAdapter adapter;
    TextView channelNum;
    TextView channelName;
    ImageView showIcon;
    ImageView editShowIcon;
    RelativeLayout mainEditLayout;
    LinearLayout editLayout;
    LinearLayout deleteLayout;
    RelativeLayout showLayout;
    RelativeLayout editShowLayout;

    public TvProgramViewHolder(TvProgramListAdapter adapter) {
        this.adapter = adapter;
    }
}

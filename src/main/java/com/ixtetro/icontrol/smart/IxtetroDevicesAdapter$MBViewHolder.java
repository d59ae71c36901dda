/*
 * Holds the views of one row inflated from the mb layout: a name label, a tappable title, a remote
 * area, a state panel with in-progress and none parts, a refresh button with its surrounding area,
 * and a progress bar. ButterKnife.bind finds IxtetroDevicesAdapter$MBViewHolder_ViewBinding by
 * name and runs its constructor, which fills these fields.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroDevicesAdapter$MBViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_socket_name)
    TextView textSocketName;
    @BindView(R.id.rlayout_title)
    RelativeLayout rlayoutTitle;
    @BindView(R.id.rlayout_remote)
    RelativeLayout rlayoutRemote;
    @BindView(R.id.rlayout_state)
    RelativeLayout rlayoutState;
    @BindView(R.id.rlayout_ing)
    RelativeLayout rlayoutIng;
    @BindView(R.id.rlayout_not)
    RelativeLayout rlayoutNone;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.rlayout_refresh)
    RelativeLayout rlayout_refresh;

    IxtetroDevicesAdapter$MBViewHolder(View view) {
        super(view);
        // A row layout lacking any of the annotated ids makes this call throw, so the holder fails
        // when it is created rather than when it is bound.
        ButterKnife.bind(this, view);
    }
}

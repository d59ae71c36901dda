/*
 * RecyclerView holder for one recoverable device row, with an icon, name, date and recover button.
 * The holder is bound through ButterKnife and keeps a reference to its owning adapter.
 */
package com.elnotra.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.btn_recover)
    Button btnRecover;
    
    final IxtetroUbangRFSwitchRecoverAdapter adapter;

    public IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder(IxtetroUbangRFSwitchRecoverAdapter adapter, View itemView) {
        // super must run first so that itemView is set before the holder is used.
        super(itemView);
        this.adapter = adapter;
        // Fills the four @BindView fields from the row view. A missing required id makes this
        // throw.
        ButterKnife.bind(this, itemView);
    }
}

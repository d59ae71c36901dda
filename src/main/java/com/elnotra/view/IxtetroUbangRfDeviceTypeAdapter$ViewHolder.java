/*
 * Holds the image and name views of one grid cell, bound through ButterKnife when the cell is
 * first inflated.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

/**
 * Stored as the cell's tag so that later binds reuse these two views without looking them up
 * again.
 */
class IxtetroUbangRfDeviceTypeAdapter$ViewHolder {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_name)
    TextView textName;

    IxtetroUbangRfDeviceTypeAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

/*
 * Holds the image and name views of one search result row, bound through ButterKnife when the row
 * is inflated.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

/**
 * Kept as the row's tag so later binds skip the view lookups.
 */
class IxtetroUbangSearchDevicesAdapter$ViewHolder {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_name)
    TextView textName;

    IxtetroUbangSearchDevicesAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

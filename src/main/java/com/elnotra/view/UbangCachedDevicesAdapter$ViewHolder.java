/*
 * Holds the image and name views of one cached device row, bound through ButterKnife when the row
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
 * Stored as the row's tag so that recycled rows reuse these views.
 */
class UbangCachedDevicesAdapter$ViewHolder {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_name)
    TextView textName;

    UbangCachedDevicesAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

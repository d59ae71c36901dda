/*
 * Holds the delete icon and picture views of one selected-picture grid cell, and the constructor
 * has ButterKnife fill both fields from the inflated cell view.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class SelectedPictureAdapter$ViewHolder {
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_picture)
    ImageView imgPicture;

    SelectedPictureAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

/*
 * Holds one grid cell's views: the picture, a selection mark the adapter shows or hides, and the
 * clickable frame; ButterKnife fills the fields from the item view in the constructor.
 */
package com.ixtetro.scale.user.localpic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class LocalPictureAdapter$PicViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.img_selected)
    ImageView imgSelected;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    public LocalPictureAdapter$PicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Holds one user row's views: the name text, the round portrait and the clickable container;
 * ButterKnife fills them from the item view when the holder is built.
 */
package com.ixtetro.scale.user.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;

class ScaleUserAdapter$UserViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.img_portrait)
    CircleImageView imgPortrait;

    public ScaleUserAdapter$UserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

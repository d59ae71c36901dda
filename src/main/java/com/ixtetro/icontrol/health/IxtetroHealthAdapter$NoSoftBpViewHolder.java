/*
 * Row holder for the view-type-3 banner: a clickable layout plus a red dot whose visibility
 * bindNoSoftBp sets from VariableManager on each bind.
 */
package com.ixtetro.icontrol.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroHealthAdapter$NoSoftBpViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set to visible or gone on every bind, so it never keeps the state of a previous row.
     */
    @BindView(R.id.imgViewRedDot)
    ImageView mImgViewRedDot;
    @BindView(R.id.llayout_no_soft_bp)
    RelativeLayout mLlayoutNoSoftBp;

    IxtetroHealthAdapter$NoSoftBpViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

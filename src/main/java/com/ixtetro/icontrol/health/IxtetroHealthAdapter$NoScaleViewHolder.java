/*
 * Row holder for the view-type-2 banner; bindNoScale attaches its login-or-scale click handler to
 * the bound layout.
 */
package com.ixtetro.icontrol.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroHealthAdapter$NoScaleViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.llayout_no_scale)
    LinearLayout mLlayoutNoScale;

    IxtetroHealthAdapter$NoScaleViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the class named after this one plus _ViewBinding and runs it,
        // which fills the field.
        ButterKnife.bind(this, itemView);
    }

}

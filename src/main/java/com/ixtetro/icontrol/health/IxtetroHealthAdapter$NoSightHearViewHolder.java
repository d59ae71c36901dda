/*
 * Row holder for the view-type-5 banner, whose layout bindNoSightHear makes open either login or
 * the sight and hearing page.
 */
package com.ixtetro.icontrol.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroHealthAdapter$NoSightHearViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.llayout_no_sighthear)
    RelativeLayout llayout_no_sighthear;

    public IxtetroHealthAdapter$NoSightHearViewHolder(View itemView) {
        super(itemView);
        // Fills the field through the matching NoSightHear binding class.
        ButterKnife.bind(this, itemView);
    }
}

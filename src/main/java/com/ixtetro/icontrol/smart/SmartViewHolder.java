/*
 * Base RecyclerView holder; its constructor binds the Butter Knife fields declared on the runtime
 * subclass to the row view.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

class SmartViewHolder extends RecyclerView.ViewHolder {


    SmartViewHolder(View holderView) {
        super(holderView);
        ButterKnife.bind(this, holderView);
    }


}

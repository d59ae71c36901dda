/*
 * Click listener for banner pages that reads the banner's position from the clicked view's tag and
 * passes it to the presenter.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

class BannerClickListener implements View.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;

    BannerClickListener(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a non-null Integer, or the cast and unboxing throw.
        int position = (int) (view.getTag());
        activity.presenter.onBannerClick(position);
    }
}

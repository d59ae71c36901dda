/*
 * Click listener for the title bar's left button that sends the click to the activity's normal
 * back handling through onBackPressed.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;

    BackClickListener(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Click listener for the info icon that opens a fixed mall page in MallBrowserActivity, passing
 * the address through the same intent_param_url extra the other browser screens use.
 */
package com.ixtetro.freegoods.view;

import android.content.Intent;
import android.view.View;

import com.ixtetro.mall.view.MallBrowserActivity;

class UmoneyInfoClickListener implements View.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;

    UmoneyInfoClickListener(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", "https://h5.shop.example/h5/mall/coinandpoint.html?type=umoney");
        activity.startActivity(intent);
    }
}

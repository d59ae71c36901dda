/*
 * Click listener that opens MallShopMainActivity, using the fragment's host activity as context;
 * HealthFragment attaches it to the shop area, which it shows only for Simplified Chinese.
 */
package com.ixtetro.icontrol.health;

import android.content.Intent;
import android.view.View;

import com.ixtetro.mall.main.MallShopMainActivity;

class HealthFragment$2 implements View.OnClickListener {
    final HealthFragment fragment;

    HealthFragment$2(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MallShopMainActivity.class));
    }
}

/*
 * Sets the layout and title and listens to the back area and the shop button. Every click closes
 * this screen, and the shop button first starts MallShopMainActivity.
 */
package com.ixtetro.smartscene.ability;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.mall.main.MallShopMainActivity;

/**
 * Shown when scenes are asked for without a hub or smart plug: says what scenes need and leads
 * to the shop.
 */
public class SmartSceneAbilityActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_ability);
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.smart_scene);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(this);
        findViewById(R.id.btn_shop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // finish runs for every click, so backing out of the shop skips this screen and returns to
        // the one before it.
        if (v.getId() == R.id.btn_shop) {
            startActivity(new Intent(this, MallShopMainActivity.class));
        }
        finish();
    }
}

/*
 * Has no layout: onCreate starts MallShopMainActivity and finishes at once, so back from the shop
 * returns to the screen that opened this one.
 */
package com.ixtetro.smartscene.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.mall.main.MallShopMainActivity;

/**
 * The buy page that RFDevicesShowActivity opens for an RF sensor the user has none of: it hands on
 * to the mall's shop, where the sensors are sold.
 */
public class RFDevicesBuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MallShopMainActivity.class));
        finish();
    }
}

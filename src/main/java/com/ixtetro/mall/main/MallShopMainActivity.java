/*
 * Hosts MallMainFragment in its container and keeps itself on the application's activity stack
 * from onCreate to onDestroy. The fragment is added only on a fresh start, since after recreation
 * the fragment manager restores it and adding again would stack a second copy. Results of the
 * page's file chooser are passed on to that fragment.
 */
package com.ixtetro.mall.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.mall.view.MallMainFragment;

/**
 * The shop's main screen: holds the mall page (MallMainFragment). The extra
 * "intent_param_tab_mall_web" (2: the old user task tab) is read by the fragment.
 */
public class MallShopMainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mall_shop_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mall_fragment_container, MallMainFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5173: the page's file chooser, started by this activity; the fragment hands the file on
        if (requestCode == 5173) {
            // The fragment is found by its container, where onCreate added it or the fragment
            // manager restored it.
            getSupportFragmentManager().findFragmentById(R.id.mall_fragment_container)
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }
}

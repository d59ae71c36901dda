/*
 * Shows a fixed help layout whose left button goes back. The layout setup in onCreate and the
 * receiver registration in onStart both run only while the inherited initialized flag is false, so
 * when it is true neither step happens here.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

public class DriverHelpeActivity extends IControlBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("BaseActivity", "DriverHelpeActivity......onCreate.....");
        if (!initialized) {

            setContentView(R.layout.activity_build_in_device_driver_helpe);
            StatusBarHelper.applyTo(this);

            // Tapping the left button reaches doClick, which calls onBackPressed, the same exit as
            // the system back key.
            findViewById(R.id.rlayout_left_btn).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    onBackPressed();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!initialized) {
            registerAddSceneReceiver();
        }
    }
}

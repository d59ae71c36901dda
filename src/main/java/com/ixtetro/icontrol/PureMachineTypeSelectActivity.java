/*
 * Hosts the appliance type selection layout, sets its title and makes the left header button act
 * as Back. It registers itself with the application's foreground activity list when created, and
 * when destroyed it asks the application to finish every registered foreground activity.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class PureMachineTypeSelectActivity extends IControlBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pure_machine_type_select);
        StatusBarHelper.apply(this);
        // Registering here lets the brand screen close this one by calling
        // finishForegroundActivities after a brand is chosen.
        IControlApplication.getOrCreateInstance().addForegroundActivity(this);
        setTitleRes(R.string.header_macchine_select);
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IControlApplication.getOrCreateInstance().finishForegroundActivities();
    }
}

/*
 * Shows the security event history for one family. It binds a back button and a title, reads the
 * family id from the launching intent, and places an events fragment for that id into the history
 * frame. While the screen is in the foreground the RF device manager is turned off and its current
 * door sensor is cleared. On pause the manager is turned back on and the sensor is cleared again.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.view.fragment.IxtetroSingleDeviceEventsFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class RfSecurityHistoryActivity extends BaseFragmentActivity {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView      txtviewTitle;

    String familyId;

    @OnClick(R.id.rlayout_left_btn)
    public void onClick() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_security_history);

        StatusBarHelper.applyStatusBar(this);

        ButterKnife.bind(this);

        // getStringExtra gives null when the intent lacks this extra, and that null is handed to
        // the fragment unchanged.
        familyId = getIntent().getStringExtra("INTNET_PARAM_FAMILYID");

        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the risk of the change not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_history, IxtetroSingleDeviceEventsFragment.newInstance(null, familyId)).commitAllowingStateLoss();

        txtviewTitle.setText(getString(R.string.ixtetro_security_history));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the manager is disabled only while this screen is showing.
        RfDeviceManager.getInstance().setEnabled(true);
        RfDeviceManager.getInstance().setCurrentDevice((RfDoorSensor) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RfDeviceManager.getInstance().setEnabled(false);
        RfDeviceManager.getInstance().setCurrentDevice((RfDoorSensor) null);
    }
}

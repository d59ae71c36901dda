/*
 * Lists in a grid the RF device types that the current Wi-Fi plug's sub type supports, and on a
 * tap opens the search or capture screen for that type. The type list comes from RfDeviceManager,
 * keyed by the plug config's sub type; when the activity is opened with the smart-scene flag, only
 * type 5 entries are kept. The activity registers itself on the application's activity stack in
 * onCreate and removes itself in onDestroy. ButterKnife.bind fills the annotated views, so those
 * fields are null until that call.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RFDeviceType;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.view.IxtetroUbangRfDeviceTypeAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

public class UbangAddRfDeviceActivity extends BaseActivity {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.grid_type)
    GridView gridType;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    IxtetroUbangRfDeviceTypeAdapter typeAdapter;
    /**
     * Either the manager's own list or, in smart-scene mode, a new filtered copy; it backs the
     * grid adapter.
     */
    List<RFDeviceType> list;
    /**
     * Read once from the intent in onCreate; it decides both the filtering and which ubang extra
     * the next screen receives.
     */
    boolean fromSmartScene;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ubang_add_rf_device);
        StatusBarHelper.applyTo(this);

        IControlApplication.getOrCreateInstance().addStackActivity(this);
        // Must follow setContentView so the annotated views can be found in the layout; the title
        // and right-button lines below depend on it.
        ButterKnife.bind(this);

        txtviewTitle.setText(getString(R.string.eda_fr_setting_add));
        rlayoutRightBtn.setVisibility(View.GONE);


        // The sub type of the currently configured Wi-Fi plug selects which device types the
        // manager returns.
        List<RFDeviceType> deviceTypes = RfDeviceManager.getInstance().getDeviceTypes(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getSub_type());

        fromSmartScene = getIntent().getBooleanExtra("intent_param_smartscene_add_device", false);

        // Example: with types 3, 5 and 6 available, smart-scene mode shows only the type 5 entry.
        if (fromSmartScene) {
            list = new ArrayList<>();
            for (RFDeviceType rfDeviceType : deviceTypes) {
                if (rfDeviceType.getType() == 5) {
                    list.add(rfDeviceType);
                }
            }
        } else {
            list = deviceTypes;
        }

        typeAdapter = new IxtetroUbangRfDeviceTypeAdapter(this, list);
        gridType.setAdapter(typeAdapter);
        gridType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RFDeviceType rfDeviceType = (RFDeviceType) parent.getItemAtPosition(position);
                Intent intent;
                // Types 3, 6, 7, 9, 11 and 12 go to UbangRfDoorMagCatchActivity with
                // intent_param_type set to the tapped type, 74 goes to
                // UbangRFSwitchScanCatchActivity, and 4 and every other type go to
                // RfLightSearchActivity. Example: tapping type 11 opens the catch screen with
                // intent_param_type 11.
                switch (rfDeviceType.getType()) {
                    case 6: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, UbangRfDoorMagCatchActivity.class);
                        intent.putExtra("intent_param_type", rfDeviceType.getType());
                        intent.putExtra("intent_param_ubang", JSON.toJSONString(
                                WifiPlugManager.getInstance().getPlugConfig().getWifiPlug()));
                    }
                    break;
                    case 3: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, UbangRfDoorMagCatchActivity.class);
                        intent.putExtra("intent_param_type", rfDeviceType.getType());
                        intent.putExtra("intent_param_ubang", JSON.toJSONString(
                                WifiPlugManager.getInstance().getPlugConfig().getWifiPlug()));

                    }
                    break;
                    case 74: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, UbangRFSwitchScanCatchActivity.class);

                    }
                    break;
                    case 4: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, RfLightSearchActivity.class);
                    }
                    break;
                    case 12: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, UbangRfDoorMagCatchActivity.class);
                        intent.putExtra("intent_param_type", rfDeviceType.getType());
                    }
                    break;
                    case 11: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, UbangRfDoorMagCatchActivity.class);
                        intent.putExtra("intent_param_type", rfDeviceType.getType());
                    }
                    break;
                    case 7: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, UbangRfDoorMagCatchActivity.class);
                        intent.putExtra("intent_param_type", rfDeviceType.getType());
                    }
                    break;
                    case 9: {
                        intent = new Intent(UbangAddRfDeviceActivity.this, UbangRfDoorMagCatchActivity.class);
                        intent.putExtra("intent_param_type", rfDeviceType.getType());
                        intent.putExtra("intent_param_ubang", JSON.toJSONString(
                                WifiPlugManager.getInstance().getPlugConfig().getWifiPlug()));
                    }
                    break;
                    default:
                        intent = new Intent(UbangAddRfDeviceActivity.this, RfLightSearchActivity.class);
                    break;
                }

                // This step runs for every type and writes intent_param_ubang again, so any value
                // put in the switch is replaced. Smart-scene mode forwards the string this
                // activity received; otherwise the current plug is serialized to JSON.
                if (fromSmartScene) {
                    intent.putExtra("intent_param_smartscene_add_device", true);
                    intent.putExtra("intent_param_ubang", getIntent().getStringExtra("intent_param_ubang"));
                } else {
                    intent.putExtra("intent_param_ubang", JSON.toJSONString(
                            WifiPlugManager.getInstance().getPlugConfig().getWifiPlug()));

                }
                startActivity(intent);
            }
        });

    }
    /**
     * The left header button behaves like the back key.
     */
    @OnClick(R.id.rlayout_left_btn)

    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addStackActivity call made in onCreate.
        IControlApplication.getOrCreateInstance().removeStackActivity(this);

    }
}

/*
 * Shows the networked hubs by name and starts the RF catch screen with the tapped hub, the
 * condition's RF device type and the smart-scene flag. This screen stays open after the tap. Its
 * activity-stack entry is added in onCreate and removed in onDestroy.
 */
package com.ixtetro.smartscene.selectubang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.UbangRfDoorMagCatchActivity;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the hub (a device_type 2 plug on the network) that learns the RF sensor of a scene
 * condition ("intent_param_condition", from RFDevicesShowActivity). The learning screen runs in
 * smart-scene mode, so the learnt sensor comes back to the add-scene screen as event 32123. The
 * trigger list offers the body, door, gas and smoke detectors (6, 3, 12, 11): each is caught on
 * the catch screen of its type.
 */
public class SelectUbangActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ubang);
        StatusBarHelper.applyStyle(this);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        // Final so the click listener can read its RF device type.
        final SceneCondition condition = JSON.parseObject(getIntent().getStringExtra("intent_param_condition"), SceneCondition.class);
        ((TextView) findViewById(R.id.txtview_title)).setText(condition.getRf_device_name());
        findViewById(R.id.rlayout_right_btn).setVisibility(View.GONE);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hubs and names are filled in the same loop, so a list position indexes both.
        final List<WifiPlug> ubangs = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<WifiPlug> plugs = WifiPlugManager.getInstance().getWifiPlugs();
        // A null plug list leaves the list empty.
        if (plugs != null) {
            for (WifiPlug plug : plugs) {
                // Only plugs of device_type 2 that isNet reports are listed.
                if (plug.getDevice_type() == 2 && plug.isNet()) {
                    ubangs.add(plug);
                    names.add(plug.getName());
                }
            }
        }
        ListView list = findViewById(R.id.list_ubang);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position picks the hub from the list built in the same order as the
                // names.
                WifiPlug ubang = ubangs.get(position);
                Intent intent = new Intent(SelectUbangActivity.this, UbangRfDoorMagCatchActivity.class);
                intent.putExtra("intent_param_type", condition.getRf_device_type());
                intent.putExtra("intent_param_smartscene_add_device", true);
                intent.putExtra("intent_param_ubang", JSON.toJSONString(ubang));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }
}

/*
 * Builds a list of the selectable Wi-Fi plugs with a checkbox for the phone's own emitter. The
 * adapter is given the plugs and that checkbox, and the checkbox state is always set by asking the
 * adapter to refresh it. Checking the box stores the phone emitter as the drive through
 * IrDriveSettings.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.elnotra.view.IrDriveSocketsAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

/**
 * Picks the default IR drive: the phone's own emitter or one of the user's Wi-Fi IR plugs.
 */
public class IrDriveSettingActivity extends IControlBaseActivity {

    IrDriveSocketsAdapter adapter;
    CheckBox defaultCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_drive_setting);
        initViews();
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.default_driver_settings);
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        defaultCheckBox = (CheckBox) findViewById(R.id.checkbox_ir_drive_default);
        RecyclerView plugList = (RecyclerView) findViewById(R.id.recycler_ir_drive_plugs);
        plugList.setLayoutManager(new LinearLayoutManager(this));
        // The plug list is read once, when the screen is built.
        adapter = new IrDriveSocketsAdapter(WifiPlugManager.getInstance().getSelectablePlugs(), this, defaultCheckBox);
        plugList.setAdapter(adapter);
        defaultCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the phone's emitter makes it the drive again; unchecking alone picks
                // nothing, so the box is set back from the stored choice.
                if (defaultCheckBox.isChecked()) {
                    IrDriveSettings.setIrDriveEnabled(true);
                }
                adapter.refreshDefaultCheckBox();
            }
        });
        // Sets the box from the stored choice before the user touches anything.
        adapter.refreshDefaultCheckBox();
    }
}

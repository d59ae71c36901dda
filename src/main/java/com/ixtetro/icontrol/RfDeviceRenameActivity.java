/*
 * Screen for renaming an RF door sensor, which arrives as JSON in the intent_param_device extra.
 * The finish button trims the entered name and passes it to renameDevice, which first shows a
 * progress dialog. It then either sends the name to the plug over the network or updates the
 * sensor locally. Both paths end in onRenameSucceeded or onRenameFailed, which post the result
 * handling to the UI thread.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

public class RfDeviceRenameActivity extends BaseActivity {

    @BindView(R.id.editview_remark)
    EditText editviewRemark;

    @BindView(R.id.txtbtn_right)
    TextView txtUnregister;

    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;

    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    @BindView(R.id.activity_rf_device_rename)
    RelativeLayout activityRfDeviceRename;

    /**
     * Parsed from the intent JSON in onCreate; it is null when the extra is absent.
     */
    RfDoorSensor device;

    String deviceJson;

    /**
     * Created in onCreate, shown by showRenameProgress and dismissed by the result runnables.
     */
    LoadingDialog progressDialog;

    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:

                // The empty check runs on the untrimmed text, so input of only spaces passes and
                // is trimmed to an empty name.
                if (TextUtils.isEmpty(editviewRemark.getText())) {
                    ToastUtil.showShortToast(this, getString(R.string.name_not_null));
                    break;
                }
                renameDevice(editviewRemark.getText().toString().trim());
                break;
        }
    }

    private void renameDevice(final String newName) {
        WifiPlug wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();

        showRenameProgress();
        // The network path is taken only for a plug with group 1 and device type 2. A null plug or
        // any other combination takes the local path.
        if (wifiPlug != null && wifiPlug.getGroup() == 1 && wifiPlug.getDevice_type() == 2) {
            new PlugClient(IControlApplication.getOrCreateInstance()).setRfDeviceName(device.getAddress(), newName, new RfDeviceRenameActivity$1(this, newName));
        } else {
            // The local path finishes at once but still goes through onRenameSucceeded, so the
            // dialog is dismissed and the activity finished the same way as for the network path.
            device.setModel(newName);
            RfDeviceManager.getInstance().updateSensor(device);
            onRenameSucceeded();
        }

    }

    private void showRenameProgress() {
        progressDialog.setMessage(getString(R.string.ubang_rename_ing));
        progressDialog.show();
    }

    /**
     * This can run on the network callback's thread, so runOnUiThread moves the UI work to the
     * main thread.
     */
    final void onRenameFailed() {
        runOnUiThread(new RfDeviceRenameActivity$2(this));
    }

    final void onRenameSucceeded() {

        runOnUiThread(new RfDeviceRenameActivity$3(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_device_rename);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        deviceJson = getIntent().getStringExtra("intent_param_device");
        // The dialog is created even when no device extra is present.
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        if (deviceJson != null) {
            device = JSON.parseObject(deviceJson, RfDoorSensor.class);
            // Prefills the field with the current model, which serves as the editable name.
            editviewRemark.setText(device.getModel());
        }

        txtviewTitle.setText(getString(R.string.public_rename));
        txtUnregister.setText(getString(R.string.public_finish));
        txtUnregister.setVisibility(View.VISIBLE);
        // The right button shows the finish text in place of the image button.
        imgbtnRight.setVisibility(View.GONE);
        rlayoutRightBtn.setVisibility(View.VISIBLE);
    }
}

/*
 * Runs the screen for adding an RF switch, where the user can start a QR scan, switch to manual
 * catching, open a help page or recover previously deleted boxes. Recovery is asynchronous:
 * recoverDevices shows the loading dialog and asks PlugClient for deleted boxes. Its callback
 * turns the result into an EventBus event, 32010 with the codes or 32011 without data.
 * onEventMainThread receives those events because onCreate registers the activity on the default
 * bus. It dismisses the dialog, then either converts the codes into RfDevice objects for
 * RFSwitchRecoverDialog or shows a toast.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.RFSwitchRecoverDialog;
import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.PlugDevicesCallback;
import com.ixtetro.plug.bean.PlugCode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UbangRFSwitchScanCatchActivity extends BaseActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.btn_scan)
    Button btnScan;

    @BindView(R.id.text_way_manual)
    TextView textWayManual;
    @BindView(R.id.text_recover)
    TextViewWithoutPaddings textRecover;
    @BindView(R.id.img_look)
    ImageView mImgLook;
    /**
     * Created in onCreate and shared by recoverDevices, which shows it, and onEventMainThread,
     * which dismisses it on either result event; both guard with isShowing, so a second tap while
     * loading leaves the single dialog up.
     */
    LoadingDialog progressDialog;

    /**
     * Returns nothing itself; the callback only re-posts the result as an Event, which
     * onEventMainThread then handles on the main thread, and the token comes from the current user
     * held by VariableManager.
     */
    private void recoverDevices() {
        if (!progressDialog.isShowing())
            progressDialog.show();
        new PlugClient(this).getDeletedBoxes(VariableManager.getInstance().getCurrentUser().getToken(), new PlugDevicesCallback() {
            @Override
            public void onRfDevicesLoaded(int result, List<PlugCode> plugCodes) {
                // 10000 means the request succeeded
                if (result == 10000) {
                    // Carries the raw PlugCode list as the event object, which onEventMainThread
                    // casts back; any other result code becomes event 32011 with no data.
                    new Event(32010, plugCodes).send();
                } else {
                    new Event(32011).send();
                }
            }
        });
    }

    void openQrCodeScan() {
        Intent intent = new Intent(this, IxtetroQrCodeScanActivity.class);
        // Tags the intent with this class's fully qualified name under the jump_from key.
        intent.putExtra("jump_from", getClass().getName());
        startActivity(intent);
    }


    void openManualCatch() {
        Intent intent = new Intent(this, UbangRFSwitchCatchActivity.class);
        intent.putExtra("jump_from", getClass().getName());
        startActivity(intent);
        // Unlike the QR path, this closes the current screen, so going back from manual catching
        // does not return here.
        finish();
    }

    void showRecoverDialog(List<RfDevice> rfDevices) {
        RFSwitchRecoverDialog dialog = new RFSwitchRecoverDialog(UbangRFSwitchScanCatchActivity.this);
        dialog.setRfDevices(rfDevices);
        dialog.show();
    }

    public void openHelpPage(int id) {
        // RfDeviceManager turns the id into a URL, and MallBrowserActivity receives it under the
        // intent_param_url key.
        String helpUrl = RfDeviceManager.buildMallUrl(id);
        Intent intent = new Intent(UbangRFSwitchScanCatchActivity.this, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", helpUrl);

        startActivity(intent);

    }

    /**
     * Single handler for all five views; the binding class wires each of them to this method
     * through a debouncing listener.
     */
    @OnClick({R.id.btn_scan, R.id.rlayout_left_btn, R.id.text_way_manual, R.id.text_recover, R.id.img_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_scan:
                openQrCodeScan();
                break;
            case R.id.text_way_manual:
                openManualCatch();
                break;
            case R.id.text_recover:
                recoverDevices();
                break;
            case R.id.img_look:
                // 74 is passed straight to RfDeviceManager.buildMallUrl; this icon is only visible
                // for Simplified Chinese, so the page opens only there.
                openHelpPage(74);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_rf_door_mag_scan_catch);
        ButterKnife.bind(this);
        // Registration is what lets onEventMainThread receive the recovery events; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        IControlApplication.getInstance().addCreatedActivity(this);

        txtviewTitle.setText(getString(R.string.paired_rf_device));


        rlayoutRightBtn.setVisibility(View.GONE);

        // Must exist before any click reaches recoverDevices; touches outside do not dismiss it,
        // so it stays up until a result event arrives.
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        textWayManual.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textRecover.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            mImgLook.setVisibility(View.VISIBLE);
        } else
            mImgLook.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        IControlApplication.getInstance().removeCreatedActivity(this);
    }

    public void onEventMainThread(Event event) {
        if (event.getId() == 32010) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            // In this file event 32010 is posted by recoverDevices with the PlugCode list as its
            // object, so the unchecked cast relies on that pairing.
            List<PlugCode> plugCodes = (List<PlugCode>) event.getObject();
            // A null or empty list means nothing to recover and shows a toast instead of the
            // dialog.
            if (plugCodes != null && plugCodes.size() > 0) {
                List<RfDevice> rfDevices = new ArrayList<>();
                for (PlugCode plugCode : plugCodes) {
                    RfDevice rfDevice = new RfDevice();
                    // Every recovered box becomes an RfDevice with the USB stick owner type; the
                    // nested getTime() yields the long stored as the catch time.
                    rfDevice.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
                    rfDevice.setType(plugCode.getType());
                    rfDevice.setAddress(plugCode.getDevice());
                    rfDevice.setModel(plugCode.getName());
                    rfDevice.setCatchedTime(plugCode.getTime().getTime());
                    rfDevice.setIconName(plugCode.getPic());
                    rfDevices.add(rfDevice);
                }
                showRecoverDialog(rfDevices);
                // Tracking is recorded only when at least one box was found, with a fixed label
                // string.
                TrackingEvents.onEventAddDevicesUbang("强电盒子");
            } else
                Toast.makeText(UbangRFSwitchScanCatchActivity.this, getString(R.string.ubang_switch_recover_null), Toast.LENGTH_SHORT).show();

        } else if (event.getId() == 32011) {
            // Failure also clears the loading dialog before the error toast, so the screen never
            // stays blocked.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(UbangRFSwitchScanCatchActivity.this, getString(R.string.ubang_switch_recover_error), Toast.LENGTH_SHORT).show();
        }

    }
}

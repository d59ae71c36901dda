/*
 * Drives the pairing of an RF switch through three panels: a description step with an animated
 * switch picture, a catching step with a 15-second countdown bar, and a result step with retry,
 * confirm and power on/off buttons. onCreate builds the countdown animator, reads the current
 * Wi-Fi plug, picks the starting step from the "jump_from" extra, and then creates the device and
 * the presenter. Clicks call into the presenter and move the screen through updateState. The
 * countdown's end listener is the only place that shows the result step. On confirm the device
 * joins the manager's strong-box list and a rename dialog opens; an event with id 2001 then syncs,
 * uploads and finishes the activity stack.
 */
package com.ixtetro.icontrol;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.elnotra.rfdevice.presenter.RfSwitchPresenter;
import com.elnotra.rfdevice.view.RfSwitchContract;
import com.elnotra.rfdevice.view.RfSwitchView;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.RfDeviceRenameDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * UBang Rf 无线开关设备捕获界面, 在添加开关时, 需要使用WIFI的相关信息
 */
public class UbangRFSwitchCatchActivity extends BaseActivity implements RfSwitchView {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.llayout_desc)
    LinearLayout llayoutDesc;
    @BindView(R.id.pb_catching)
    ProgressBar pbCatching;
    @BindView(R.id.llayout_catching)
    LinearLayout llayoutCatching;
    @BindView(R.id.btn_success)
    Button btnSuccess;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.rlayout_result)
    RelativeLayout rlayoutResult;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.imgbtn_switch_power_on)
    Button imgbtnSwitchPowerOn;
    @BindView(R.id.imgbtn_switch_power_off)
    Button imgbtnSwitchPowerOff;
    /**
     * Counts the bar down from 150 to 0. Its end, whether natural or forced by updateState,
     * reveals the result step.
     */
    private ObjectAnimator progressAnimator;

    WifiPlug wifiPlug;
    /**
     * 0 means description and 1 means catching; any other value stops the countdown, which leads
     * to the result step.
     */
    int state;

    /**
     * For 0 and 1 the matching panel is shown directly. For any other value the panel switch comes
     * from progressAnimator.end() firing onAnimationEnd, so progressAnimator must exist before the
     * first call.
     */
    public void updateState(int state) {
        this.state = state;
        if (state == 0) {
            showStep(state);
            // The cast assumes the img_switch background is an AnimationDrawable; the running
            // check keeps a return to step 0 from restarting an animation that is already playing.
            AnimationDrawable ad = (AnimationDrawable) imgSwitch.getBackground();
            if (!ad.isRunning()) {
                ad.start();
            }
        } else if (state == 1) {
            showStep(state);
            progressAnimator.start();
        } else {
            progressAnimator.end();
            imgSwitch.clearAnimation();
        }
    }

    /**
     * Exactly one of the three panels stays visible; a step other than 0, 1 or 2 hides all of
     * them.
     */
    public void showStep(int step) {
        llayoutDesc.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        llayoutCatching.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        rlayoutResult.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rlayout_left_btn, R.id.btn_next, R.id.btn_retry, R.id.btn_success, R.id.imgbtn_switch_power_on, R.id.imgbtn_switch_power_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_next:
                // The presenter is told first, then the 15-second countdown starts.
                presenter.pulsePower();
                updateState(1);
                break;
            case R.id.btn_retry:
                //  如果最初扫到了Ubang需要扫别的设备
                if (jumpFrom.equals(IxtetroQrCodeScanActivity.class.getName()) || jumpFrom.equals(IxtetroQrcodeInputActivity.class.getName())) {
                    // Restarts from the scanner, passing this class as the origin, and closes this
                    // screen.
                    Intent intent = new Intent(UbangRFSwitchCatchActivity.this, IxtetroQrCodeScanActivity.class);
                    intent.putExtra("jump_from", getClass().getName());
                    startActivity(intent);
                    finish();
                } else {
                    // Otherwise the screen goes back to the description step, which keeps the
                    // switch animation running.
                    updateState(0);
                }
                break;
            case R.id.btn_success:
                // A null list from the manager is treated as empty so the first device can be
                // added.
                List<RfSwitchDevice> authorizedSwitchDevices = RfDeviceManager.getInstance().getStrongBoxList();
                if (authorizedSwitchDevices == null) {
                    authorizedSwitchDevices = new ArrayList<>();
                }
                // Duplicate detection relies on the device's equality; a match only shows a toast
                // and changes nothing.
                if (authorizedSwitchDevices.contains(rfDevice)) {
                    ToastUtil.showShortToast(this, getString(R.string.remote_is_exist));
                } else {
                    authorizedSwitchDevices.add(rfDevice);
                    presenter.addDeviceToStick();

                    // The whole list, now including this device, is written back to the manager.
                    RfDeviceManager.getInstance().setStrongBoxDevices(authorizedSwitchDevices);

                    showRenameDialog(rfDevice);

                    TrackingEvents.onEventAddDevicesUbang("强电盒子");
                }
                break;
            case R.id.imgbtn_switch_power_on:
                presenter.powerOn();
                break;
            case R.id.imgbtn_switch_power_off:
                presenter.powerOff();
                break;
            default:
                break;
        }
    }

    public void showRenameDialog(RfDevice rfDevice) {
        RfDeviceRenameDialog rfDeviceRenameDialog = new RfDeviceRenameDialog(this);
        rfDeviceRenameDialog.setRfDevice(rfDevice);
        rfDeviceRenameDialog.show();
    }

    /**
     * Class name of the screen that started this one, read from the "jump_from" extra. It is
     * compared with equals in onCreate and on retry, so the extra must be present.
     */
    String jumpFrom;
    RfSwitchContract presenter;
    /**
     * Created in onCreate with the address from the intent or -1, and given the current Wi-Fi plug
     * as its owner.
     */
    RfSwitchDevice rfDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_rfswitch_catch);
        StatusBarHelper.applyTo(this);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        rlayoutRightBtn.setVisibility(View.GONE);
        txtviewTitle.setText(R.string.paired_rf_device);
        // This is set after ButterKnife.bind, so it replaces the debouncing listener the binding
        // attached to this view; both paths end in onBackPressed.
        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A max of 150 over 15000 ms makes the bar drop 10 units per second; for example, at 6 s
        // it shows 90.
        pbCatching.setMax(150);
        progressAnimator = ObjectAnimator.ofInt(pbCatching, "progress", 150, 0);
        progressAnimator.setDuration(15000);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showStep(2);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The plug's token and name become the device's owner id and name below, and the plug is
        // also handed to the presenter.
        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();

        jumpFrom = getIntent().getStringExtra("jump_from");
        //  如果最初扫到了Ubang需要扫别的设备
        if (jumpFrom.equals(IxtetroQrCodeScanActivity.class.getName()) || jumpFrom.equals(IxtetroQrcodeInputActivity.class.getName())) {
            // Arriving from QR scan or QR input skips straight to the result step and uses the
            // "address" extra, or -1 if it is absent.
            updateState(2);
            rfDevice = RfSwitchDevice.createRfSwitchDevice(this, getIntent().getIntExtra("address", -1));
        } else {
            updateState(0);
            // Manual pairing starts at the description step with address -1.
            rfDevice = RfSwitchDevice.createRfSwitchDevice(this, -1);
        }
        rfDevice.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
        rfDevice.setOwnerId(wifiPlug.getToken());
        rfDevice.setOwnerName(wifiPlug.getName());

        // Built last, after the device is fully set up, because clicks and the event handler go
        // through it.
        presenter = new RfSwitchPresenter(this, this, wifiPlug, rfDevice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }

    /**
     * EventBus delivers matching posts here on the main thread because of this method name.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            // Syncs this plug's devices, uploads the new device, then finishes the activities on
            // the app's stack.
            case 2001:
                RfDeviceManager.getInstance().syncAllByOwner(wifiPlug.getToken());
                presenter.uploadDevice();
                IControlApplication.getOrCreateInstance().finishStackActivities();
                break;
            default:
                break;
        }
    }

}

/*
 * Runs a pairing attempt for an RF device through a WifiPlug. onCreate reads the plug JSON and a
 * numeric type from the intent, then picks the hint image, text and icon path for that type. It
 * builds a 15 second countdown and hands the plug to an RfPresenterImpl, which starts catching and
 * reports back through the RfView callbacks. EventBus delivers the outcome to onEventMainThread:
 * success prepends the new sensor to RfDeviceManager's list and opens a rename dialog, while
 * failure or an expired countdown sets state -1 and shows the error panel, whose retry button
 * starts catching again.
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

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.rfdevice.presenter.RfPresenterImpl;
import com.elnotra.rfdevice.view.RfPresenter;
import com.elnotra.rfdevice.view.RfView;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.RfDeviceRenameDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.scale.user.newuser.ScaleNewUserActivity;
import com.ixtetro.wifi.plug.WifiPlug;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UbangRfDoorMagCatchActivity extends BaseActivity implements RfView {
    /**
     * Created in onCreate after setupViews. It owns the catch state this activity reads back
     * through getState: 1 while catching, 2 left as is when the countdown ends, and -1 for failed.
     */
    RfPresenter catchPresenter;
    private WifiPlug plugDevice;
    /**
     * Device type from the intent. 3 is also the default when the extra is missing, and only type
     * 3 drives the frame animation on imgDoor.
     */
    int type = 3;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.pb_catching)
    ProgressBar pbCatching;
    @BindView(R.id.img_warn)
    ImageView imgWarn;
    @BindView(R.id.llayout_catching)
    LinearLayout llayoutCatching;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.llayout_error)
    LinearLayout llayoutError;
    /**
     * Counts pbCatching down from 150 to 0 over 15000 ms, which is 10 progress units per second.
     * It is built in setupViews.
     */
    ObjectAnimator progressAnimator;
    @BindView(R.id.img_door)
    ImageView imgDoor;

    @BindView(R.id.text_warn)
    TextView textWarn;
    String desc;
    int imageRes;
    @BindView(R.id.img_look)
    ImageView imgLook;
    /**
     * Asset path stored as the icon of a newly paired sensor. It stays empty for types with no
     * path, such as 9.
     */
    String picPath = "";

    @Override
    public void openUrl(String text) {
        Intent intent = new Intent(this, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", text);
        startActivity(intent);
    }

    @Override
    public void updateState(int value) {
        // Value 1 shows the catching panel and restarts the countdown. Any other value ends it,
        // and ending fires onAnimationEnd, which turns the result into the visible panel.
        if (value == 1) {
            showCatchingState(value);
            progressAnimator.start();
            if (type == 3) {
                // Assumes imgDoor's background is an AnimationDrawable, which holds when type 3
                // set anim_door_open in setupViews.
                AnimationDrawable drawable = (AnimationDrawable) imgDoor.getBackground();
                if (!drawable.isRunning()) {
                    drawable.start();
                }
            }
        } else {
            progressAnimator.end();
            if (type == 3) {
                imgDoor.clearAnimation();
            }
        }
    }

    public void showCatchingState(int state) {
        // Only 1 and -1 show a panel; any other state, such as 0 or 2, hides both.
        llayoutCatching.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        llayoutError.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
    }

    public void showRenameDialog(final RfDevice device) {
        // A destroyed activity can no longer host the dialog, so the request is dropped.
        // runOnUiThread runs the body at once when already on the main thread and posts it
        // otherwise.
        if (!UbangRfDoorMagCatchActivity.this.isDestroyed()) {
            UbangRfDoorMagCatchActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressAnimator.cancel();
                    imgDoor.clearAnimation();
                    RfDeviceRenameDialog dialog = new RfDeviceRenameDialog(UbangRfDoorMagCatchActivity.this);
                    dialog.setDevice(device);
                    dialog.show();
                }
            });
        }
    }

    @OnClick({R.id.rlayout_left_btn, R.id.btn_retry, R.id.img_look})
    public void onClick(View view) {
        // Clicks are told apart by id. Retry reuses the type from onCreate, so the same kind of
        // device is caught again.
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_retry:
                catchPresenter.startCatch(type);
                break;
            case R.id.img_look:
                catchPresenter.showGuide(type);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_rf_door_mag_catch);
        StatusBarHelper.setup(this);
        // Registered in the application's activity stack so that finishStackActivities can close
        // this screen together with the others after pairing completes.
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        ButterKnife.bind(this);
        // Registration makes onEventMainThread receive Event posts on the main thread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String jsonPlug = intent.getStringExtra("intent_param_ubang");
        type = intent.getIntExtra("intent_param_type", 3);

        if (jsonPlug != null) {
            plugDevice = JSON.parseObject(jsonPlug, WifiPlug.class);
        }
        txtviewTitle.setText(getString(R.string.paired_rf_device));
        rlayoutRightBtn.setVisibility(View.GONE);
        // Each known type picks its image, hint text and icon path. An unknown type falls back to
        // the type 3 image with the detector hint and no icon path. Example: type 11 gives
        // sample_12, rf_open_yanwu and pics/yanwu_2.png.
        if (type == 9) {
            imageRes = R.drawable.sample_15;
            desc = getString(R.string.catch_scale_with_weighed);
        } else if (type == 3) {
            imageRes = R.drawable.anim_door_open;
            desc = getString(R.string.catch_light_with_close_open_switch);
            picPath = "pics/icon_door_mag.png";
        } else if (type == 11) {
            imageRes = R.drawable.sample_12;
            desc = getString(R.string.rf_open_yanwu);
            picPath = "pics/yanwu_2.png";
        } else if (type == 7) {
            imageRes = R.drawable.sample_11;
            desc = getString(R.string.rf_open_doorbell);
            picPath = "pics/img_rf_doorbell.png";
        } else if (type == 12) {
            imageRes = R.drawable.sample_13;
            desc = getString(R.string.rf_open_ranqi);
            picPath = "pics/ranqi_2.png";
        } else if (type == 6) {
            imageRes = R.drawable.sample_14;
            desc = getString(R.string.rf_open_detector);
            picPath = "pics/rf_body_detect_icon.png";
        } else {
            imageRes = R.drawable.anim_door_open;
            desc = getString(R.string.rf_open_detector);
        }
        // setupViews must run before the presenter starts, because it creates progressAnimator,
        // which updateState uses.
        setupViews();
        catchPresenter = new RfPresenterImpl(this, plugDevice);
        catchPresenter.startCatch(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == 3) {
            imgDoor.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }

    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            // Saves the sensor list and lets the presenter handle the intent and reset. It opens
            // ScaleNewUserActivity for type 9 only, then finishes the activities on the
            // application stack.
            case 2001:
                RfDeviceManager.getInstance().saveSensorList();
                catchPresenter.handleIntent(getIntent());
                catchPresenter.reset();
                if (type == 9) {
                    startActivity(new Intent(this, ScaleNewUserActivity.class));
                }
                IControlApplication.getOrCreateInstance().finishStackActivities();

                break;
            case 23002:
                // The object is an Integer result code. 0 is treated as a paired device, and the
                // extra is then the new RfDoorSensor.
                int rt = (Integer) event.getObject();
                if (rt == 0) {
                    RfDoorSensor deviceMac = (RfDoorSensor) event.getExtra();
                    deviceMac.setIconName(picPath);
                    // A null list from the manager is replaced by a new one. The sensor goes in at
                    // index 0, so the newest device comes first when the list is handed back with
                    // setSensorDevices.
                    List<RfDoorSensor> sensors = RfDeviceManager.getInstance().getSensorList();
                    if (sensors == null) {
                        sensors = new ArrayList<>();
                    }
                    sensors.add(0, deviceMac);
                    RfDeviceManager.getInstance().setSensorDevices(sensors);
                    showRenameDialog(deviceMac);
                    // Records a tracking event for types 6, 12, 11, 3 and 7; other types, such as
                    // 9, are paired without one.
                    if (type == 6) {
                        TrackingEvents.onEventAddDevicesUbang("红外探测器");
                    } else if (type == 12) {
                        TrackingEvents.onEventAddDevicesUbang("燃气探测器");
                    } else if (type == 11) {
                        TrackingEvents.onEventAddDevicesUbang("烟雾探测器");
                    } else if (type == 3) {
                        TrackingEvents.onEventAddDevicesUbang("门磁");
                    } else if (type == 7) {
                        TrackingEvents.onEventAddDevicesUbang("门铃");
                    }
                } else {
                    // Any nonzero result marks failure. updateState then ends the countdown, so the
                    // error panel shows.
                    catchPresenter.setState(-1);
                    updateState(catchPresenter.getState());
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is told false while the activity is started and true once it stops.
        catchPresenter.onResultFlag(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        catchPresenter.onResultFlag(true);
    }

    void setupViews() {
        // The guide image is offered only when the system language is simplified Chinese.
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            imgLook.setVisibility(View.VISIBLE);
        } else {
            imgLook.setVisibility(View.GONE);
        }
        textWarn.setText(desc);
        imgDoor.setBackgroundResource(imageRes);
        pbCatching.setProgress(150);
        pbCatching.setMax(150);
        progressAnimator = ObjectAnimator.ofInt(pbCatching, "progress", 150, 0);
        progressAnimator.setDuration(15 * 1000);//设置读秒时长，单位毫秒
        progressAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // countdown over without a paired device counts as failure
                if (catchPresenter.getState() != 2) {
                    catchPresenter.setState(-1);
                }
                showCatchingState(catchPresenter.getState());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

        });
    }
}

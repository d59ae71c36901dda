/*
 * Runs pairing (catching) of an RF sensor of a given type through a WiFi plug, with
 * RfPresenterImpl doing the work and this activity acting as its RfView. onCreate reads the plug
 * as JSON and the type from the intent, then picks the description text and icon path for that
 * type. It either waits for the next button (type 6) or starts catching at once. While catching, a
 * progress bar counts down over 15 seconds. Results arrive as EventBus events: success stores the
 * new sensor first in RfDeviceManager's list and opens a rename dialog, and failure moves to the
 * error panel.
 */
package com.ixtetro.icontrol;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.rfdevice.presenter.RfPresenterImpl;
import com.elnotra.rfdevice.view.RfPresenter;
import com.elnotra.rfdevice.view.RfView;
import com.elnotra.view.RfDeviceRenameDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.wifi.plug.WifiPlug;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UbangRfDetectorCatchActivity extends BaseActivity implements RfView {

    /**
     * Stays null when the intent has no intent_param_ubang extra; the presenter is built with it
     * either way.
     */
    private WifiPlug ubangDevice;

    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.pb_catching)
    ProgressBar pbCatching;
    @BindView(R.id.llayout_catching)
    LinearLayout llayoutCatching;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.llayout_error)
    LinearLayout llayoutError;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rlayout_detector_desc)
    RelativeLayout rlayoutDetectorDesc;

    String desc;
    ObjectAnimator progressAnimator;

    /**
     * Device type passed to presenter.startCatch; onCreate replaces it from the intent, defaulting
     * to 6, and it selects desc and pic.
     */
    int type = 6;

    /**
     * Icon path copied onto a successfully caught sensor; it stays empty for types other than 6,
     * 7, 11 and 12.
     */
    String pic="";

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(this, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", url);

        startActivity(intent);
    }

    RfPresenter presenter;

    /**
     * Called by the presenter and by this class, and simply routes to setCatching.
     */
    @Override
    public void updateState(int state) {
        setCatching(state);
    }

    // state: 0 = start, 1 = catching, -1 = error
    public void showState(int state) {
        // Exactly one panel is visible for 0, 1 or -1; any other value hides all three.
        rlayoutDetectorDesc.setVisibility((state == 0) ? View.VISIBLE : View.GONE);
        llayoutCatching.setVisibility((state == 1) ? View.VISIBLE : View.GONE);
        llayoutError.setVisibility((state == -1) ? View.VISIBLE : View.GONE);
    }

    public void setCatching(int state) {
        // Entering state 1 shows the catching panel and restarts the countdown. Any other state
        // ends the animator, and ending a running countdown fires its end listener, which shows
        // the panel for presenter.getState(); for example, after a failure sets -1, the error
        // panel appears.
        if (state == 1) {
            showState(state);
            progressAnimator.start();
            return;
        }
        progressAnimator.end();

    }


    public void showRenameDialog(final RfDevice rfDevice) {
        if (!isDestroyed()) {
            // Posted to the UI thread so callers on any thread can use it; the isDestroyed check
            // skips the dialog once the activity is gone.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressAnimator.cancel();
                    RfDeviceRenameDialog renameDialog = new RfDeviceRenameDialog(UbangRfDetectorCatchActivity.this);
                    renameDialog.setRfDevice(rfDevice);
                    renameDialog.show();
                }
            });

        }
    }

    @OnClick({R.id.btn_next, R.id.btn_retry, R.id.rlayout_left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Next and retry do the same thing: both start catching the current type.
                presenter.startCatch(type);
                break;
            case R.id.btn_retry:
                presenter.startCatch(type);
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_rf_detector_catch);
        StatusBarHelper.applyTo(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        IControlApplication.getInstance().addCreatedActivity(this);
        String ubang = getIntent().getStringExtra("intent_param_ubang");
        // Defaults to 6 when the extra is absent; the value also decides below whether catching
        // starts automatically.
        type = getIntent().getIntExtra("intent_param_type", 6);

        if (ubang != null)
            ubangDevice = JSON.parseObject(ubang, WifiPlug.class);
        presenter = new RfPresenterImpl(this, ubangDevice);

        rlayoutRightBtn.setVisibility(View.GONE);

        if (type == 6) {
            desc = getString(R.string.rf_open_detector);
            pic="pics/rf_body_detect_icon.png";
        } else if (type == 11) {
            desc = getString(R.string.rf_open_yanwu);
            pic="pics/yanwu_2.png";
        } else if (type == 7) {
            desc = getString(R.string.rf_open_doorbell);
            pic="pics/img_rf_doorbell.png";
        } else if (type == 12) {
            desc = getString(R.string.rf_open_ranqi);
            pic="pics/ranqi_2.png";}
        else
            desc = getString(R.string.rf_open_detector);


        // Must run after desc is chosen, since it copies desc into textDesc, and before
        // updateState, which uses progressAnimator.
        initProgressAnimator();

        txtviewTitle.setText(getString(R.string.paired_rf_device));

        // Starts in state 0; updateState(0) goes to setCatching, which ends the animator rather
        // than setting a panel directly.
        presenter.setState(0);
        updateState(presenter.getState());
        // Only type 6 waits for the user to press next; every other type begins catching
        // immediately.
        if (type != 6)
            presenter.startCatch(type);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        IControlApplication.getInstance().removeCreatedActivity(this);

    }

    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            // Rebuilds the RF state: clears RfDeviceManager, has the presenter re-read this
            // activity's intent and reset, then asks the application to reload RF devices.
            case 2001:
                RfDeviceManager.getInstance().clearAll();
                presenter.handleIntent(getIntent());
                presenter.reset();
                IControlApplication.getInstance().reloadRfDevices();
                break;
            case 23002:
                // The event carries a result code as its object, 0 meaning success, and on success
                // the caught sensor as its second object.
                int ret = (int) event.getObject();
                if (ret == 0) {
                    RfDoorSensor detector = (RfDoorSensor) event.getSecondObject();
                    detector.setIconName(pic);
                    List<RfDoorSensor> rfDoorSensors = RfDeviceManager.getInstance().getSensorList();
                    // A missing list is replaced by a new one so the sensor can still be stored.
                    if (rfDoorSensors == null)
                        rfDoorSensors = new ArrayList<>();
                    // Index 0 puts the newest sensor at the head of the list before it is written
                    // back to the manager.
                    rfDoorSensors.add(0, detector);
                    RfDeviceManager.getInstance().setSensorDevices(rfDoorSensors);
                    showRenameDialog(detector);
                } else {
                    // On failure, state -1 ends the countdown through setCatching, which leads to
                    // the error panel.
                    presenter.setState(-1);
                    updateState(presenter.getState());
                }
                break;
        }
    }


    void initProgressAnimator() {
        textDesc.setText(desc);
        // Counts from 150 down to 0 over 15000 ms, i.e. 10 progress units per second, so the bar
        // empties as the time runs out.
        pbCatching.setProgress(150);
        pbCatching.setMax(150);
        progressAnimator = ObjectAnimator.ofInt(pbCatching, "progress", 150, 0);
        progressAnimator.setDuration(15 * 1000);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Shows the panel for whatever state the presenter holds when the countdown stops;
                // if it simply ran out while still in state 1, the catching panel stays visible.
                showState(presenter.getState());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }
}

/*
 * Guide screen shown when no remote exists. onCreate sets the layout, screen size and views,
 * registers the green-light receiver, and starts an alarm-rescheduling thread if remote states are
 * not loaded. onResume refreshes the login icon. While neither the data-traffic notice flag nor
 * the startup-done flag is set, onResume posts the message that makes the handler show the notice
 * dialog. Under the same condition initViews disables the add button until the dialog's OK
 * re-enables it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;

import java.lang.reflect.Method;

import com.elnotra.entity.CustomDialog;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

/**
 * 无遥控器时的指导
 */
public class RemoteGuidActivity extends BaseActivity {
    /**
     * Log tag, also used by RemoteGuidActivity$5.
     */
    static final String TAG = RemoteGuidActivity.class.getName();

    /**
     * Set in onDestroy and cleared in onResume; the handler and broadcastAction check it before
     * acting.
     */
    boolean isStop = false;

    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity activeInstance = null;
    private Handler mHandler;
    /**
     * Kept so that onPause can dismiss the notice dialog while it is showing.
     */
    CustomDialog noticeDialog;
    private BroadcastReceiver greenLightReceiver;

    protected ScreenUtil screenAdapter;

    /**
     * Zero means not yet measured; initScreenSize uses this to decide whether to try each
     * fallback.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;

    private void registerGreenLightReceiver() {
        greenLightReceiver = new RemoteGuidActivity$5(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent_action_green_light");

        registerReceiver(this.greenLightReceiver, intentFilter);
    }

    /**
     * 获取屏幕尺寸
     */
    private void initScreenSize() {
        // Each step runs only while a dimension is still zero, so the first source that gives
        // nonzero values for both wins; if getMetrics yields 1080x1920, the later two steps are
        // skipped.
        if (this.screenWidth == 0 || this.screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        if (screenWidth == 0 || screenHeight == 0) {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // getRealMetrics is reached through reflection; any exception is printed and
                // leaves the sizes as they were.
                Class c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Logger.v(TAG, "初始化ScreanAdapter.....................");
        // Called even when all three sources left zeros.
        screenAdapter.setScreenSize(screenWidth, screenHeight);


    }

    private void startRemoteTask() {
        // The thread is started and never joined or cancelled.
        new Thread(new RemoteGuidActivity$1(this)).start();
    }

    protected void broadcastAction(String action) {
        // Nothing is broadcast after onDestroy has set isStop.
        if (!isStop) {
            Intent intent = new Intent();
            intent.setAction(action);
            Logger.e(TAG, "发出广播.....action=" + action);
            sendBroadcast(intent);
        }
    }

    protected void initViews() {
        mHandler = new RemoteGuidActivity$2(this);

        // The same condition is checked in onResume, where it posts the notice message.
        if (!VariableManager.getInstance().isNeedNoticeDataTraffic() && !VariableManager.getInstance().isStartupDone()) {
            findViewById(R.id.btn_remote_guid_add).setEnabled(false);
        }

        findViewById(R.id.btn_remote_guid_add).setOnClickListener(new RemoteGuidActivity$3(this));
        findViewById(R.id.imgview_login).setOnClickListener(new RemoteGuidActivity$4(this));

        ImageView imgView_wave = (ImageView) findViewById(R.id.imgview_wave);
        ImageView imgView_device = (ImageView) findViewById(R.id.imgview_device);

        // The casts require the layout to give these views AnimationDrawable drawables; any other
        // drawable type throws ClassCastException.
        AnimationDrawable animatonDrawable_wave = (AnimationDrawable) imgView_wave.getDrawable();
        animatonDrawable_wave.start();
        AnimationDrawable animatonDrawable_device = (AnimationDrawable) imgView_device.getDrawable();
        animatonDrawable_device.start();
    }

    @Override
    public void onBackPressed() {
        // The exit action is broadcast before finish, while isStop is still false, so
        // broadcastAction sends it.
        broadcastAction("com.elnotra.broadcast.exit");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_guid);
        StatusBarHelper.apply(this);

        screenAdapter = ScreenUtil.getInstance(
                getApplicationContext());
        // screenAdapter must be assigned first, because initScreenSize calls setScreenSize on it.
        initScreenSize();

        initViews();
        activeInstance = this;

        if (!RemoteStateManager.getInstance().isStatesLoaded()) {
            startRemoteTask();
        }
        registerGreenLightReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeInstance = null;
        isStop = true;
        // The null check skips unregistering if onCreate never reached registration.
        if (this.greenLightReceiver != null) {
            unregisterReceiver(this.greenLightReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume may post the message again and rebuild the dialog.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VariableManager.getInstance().isLogin()) {
            ((ImageView) findViewById(R.id.imgview_login)).setImageResource(R.drawable.img_user_loged_icon);
        } else {
            ((ImageView) findViewById(R.id.imgview_login)).setImageResource(R.drawable.img_user_login_1_icon);
        }

        if (!VariableManager.getInstance().isNeedNoticeDataTraffic() && !VariableManager.getInstance().isStartupDone()) {
            // The message is posted rather than handled at once, so the handler runs after
            // onResume has cleared isStop below.
            mHandler.sendMessage(mHandler.obtainMessage(1111105));
        }
        isStop = false;
    }

}

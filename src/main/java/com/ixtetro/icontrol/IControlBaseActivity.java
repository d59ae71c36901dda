/*
 * Shared base for the app's screens: onCreate ties each activity to the application object and its
 * singletons, measures the screen, and registers one receiver for a fixed set of app-wide
 * broadcast actions, which onDestroy unregisters. Lifecycle callbacks keep the isStop and
 * destroyed flags, which the dialog, pop-up ad and broadcast helpers check before touching the
 * window. Pop-up ads pass from checkAndShowAds, which filters a candidate by preference keys and a
 * one-day gap, through an image or GIF loader listener into showAdPopupWindow. Rotation code reads
 * and writes the system auto-rotate setting and asks for write-settings access through dialogs and
 * onRequestPermissionsResult.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.autoscrollviewpager.BitmapLoadListener;
import com.example.autoscrollviewpager.GifLoadListener;
import com.example.autoscrollviewpager.GlideManager;
import com.example.autoscrollviewpager.ImageLoaderManager;
import com.elnotra.app.AppStateObserver;
import com.elnotra.app.AppUtils;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneLoader;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.ActivityNoticeHelper;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.KeyImageLoader;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.AppRuntime;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.ViewController;
import com.elnotra.view.ViewHelper;
import com.elnotra.voice.util.DisplayUtil;
import com.igenhao.wlokky.R;
import com.tendcloud.tenddata.TCAgent;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.ExitManager;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.icontrol.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Subclasses must supply initViews; every other hook here has a default body. Each instance adds
 * itself to the application's list of created activities in onCreate and removes itself in
 * onDestroy.
 */
public abstract class IControlBaseActivity extends BaseFragmentActivity {

    /**
     * Static, so each instance overwrites it in onCreate with the localized OK label; readers get
     * the label set by the most recently created activity.
     */
    public static String okButtonText;
    protected static String cancelButtonText;
    public IControlApplication app;
    /**
     * Set in onDestroy and read by isDestroyed only on SDK 16 and below, where the platform's
     * isDestroyed does not exist.
     */
    protected boolean destroyed;
    protected boolean initialized;
    /**
     * Shared by showAdPopupWindow and its click handlers; the close button and onDestroy set it to
     * null, so the next ad builds a fresh window.
     */
    PopupWindow adPopupWindow;
    /**
     * True from onStop until the next onResume; through isStopped it blocks dialogs, ads and
     * action broadcasts while the screen is hidden.
     */
    boolean isStop;
    /**
     * Zero means not measured yet; initScreenMetrics only fills these while either one is still
     * zero.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    /**
     * Derived in onCreate as one ninth of the width and one twelfth of the height, e.g. a
     * 1080x1920 screen gives keys of 120x160 pixels.
     */
    protected int keyWidth = 0;
    protected int keyHeight = 0;
    protected float density = 1f; // 屏幕密度
    protected AppRuntime appRuntime;
    protected ScreenUtil screenHelper;
    protected BitmapManager deviceConfig;
    protected IrDeviceManager deviceManager;
    protected LoadingDialog popupView;
    protected String savedString;
    protected String previousActivityName;
    protected InfraredSender themeManager;
    public DataBaseManager dataManager;
    /**
     * Static, so the update roll in onCreate can succeed only once per process; later activities
     * skip the roll once this is true.
     */
    protected static boolean autoUpdateTriggered;
    CustomDialog dialog;
    /**
     * When set, onDestroy hands the application to ExitManager and drops this activity's reference
     * to it.
     */
    public static boolean recycleAppOnDestroy;
    protected ViewHelper viewHelper;
    protected ViewController viewController;
    /**
     * 设备检测工具
     */
    protected ActivityNoticeHelper activityNoticeHelper;
    private Paint paint;

    private Date startTime;
    boolean addSceneReceived;
    boolean addRemoteReceived;
    boolean diyReceived;

    boolean pendingFlag;


    /**
     * Created and registered in onCreate, then unregistered and set to null in onDestroy so it is
     * never unregistered twice.
     */
    private BaseBroadCastReceiver broadcastReceiver;

    /**
     * Called from refreshOnScreenOn when VariableManager reports that the startup work is due; its
     * first step may clear the application's cached user remote serials.
     */
    private void clearCachedState() {
        clearSceneCache();
        KeyImageLoader.getInstance();

        if (VariableManager.getInstance().isNeedLoadIxtetroNotice()) {
            onLocalCacheCleared();
        }

        if (VariableManager.getInstance().isInactiveOverDay()) {
        }
    }

    protected abstract void initViews();

    /**
     * Tries three sources in turn, each only while width or height is still zero: the default
     * display's metrics, then the resource metrics, then getRealMetrics through reflection.
     * screenHelper must already be set, because the final step passes the sizes to it.
     */
    private void initScreenMetrics() {
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            screenWidth = metric.widthPixels; // 屏幕宽度（像素）
            screenHeight = metric.heightPixels; // 屏幕高度（像素）
        }

        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        if (screenWidth == 0 || screenHeight == 0) {
            try {
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics realMetrics = new DisplayMetrics();
                // Any exception here, including a missing method, is caught and printed, so the
                // sizes can stay zero and are then passed to screenHelper as zero.
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, realMetrics); 
                screenWidth = realMetrics.widthPixels; 
                screenHeight = realMetrics.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            } 
        }

        Logger.v("BaseActivity", "初始化ScreanAdapter.....................");
        screenHelper.setScreenSize(screenWidth, screenHeight);
    }

    
    /**
     * Returns without a dialog when the activity is stopped, destroyed or finishing, so no dialog
     * is attached to a window that is going away. OK finishes this activity; Cancel only closes
     * the dialog.
     */
    final void showExitConfirmDialog() {
        if(isStopped() || isDestroyed() || isFinishing()){
            return;
        }

        SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(IControlBaseActivity.this);
        sheetDialogBuilder.setTitle(R.string.public_dialog_tittle_notice);
        sheetDialogBuilder.setMessage(R.string.insert_audio_confirm);
        sheetDialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        sheetDialogBuilder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        sheetDialogBuilder.create().show();
    }
    
    
    /**
     * 本地缓存被清空后需要做的动作
     */
    private void onLocalCacheCleared() {
    }

    /**
     * 清除场景相关的缓存
     */
    private void clearSceneCache() {
        // The application's map is cleared only when DeviceUtil asks for it; otherwise the serials
        // stay as they are.
        Map<String, String> userRemoteSerials = app.getUserRemoteSerials();
        Set<String> keys = userRemoteSerials.keySet();
        if (DeviceUtil.shouldClearSceneCache()) {
            for (String key : keys) {
                String value = userRemoteSerials.get(key);
                if (value != null) {
                }

            }
            app.clearUserRemoteSerials();
        }
    }

    /**
     * Does nothing when app is already null, so calling it again after it ran has no effect. The
     * scene flag and the rotation setting are written before finish, and app is nulled last, so
     * the onDestroy that follows skips removeCreatedActivity.
     */
    public void exitApp() {
        if (app != null) {
            app.setNeedRefresh(true);
            if(appRuntime != null ){
                appRuntime.setRunning( false );
            }
            SharedPreferences mSharedPreferences = this.getSharedPreferences("users_scene", Activity.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            // Marks the scene screen as first use again in the users_scene preferences; apply
            // writes to disk in the background, so finish does not wait for it.
            mEditor.putBoolean("sceneisfirstuse", true);
            mEditor.apply();

            app.destroyApp(false);

            // Restores the system rotation setting before the app goes away; applyRotationSetting
            // makes the per-brand choice.
            applyRotationSetting();

            ExitManager.add(app);
            finish();
            app = null;
        }
    }

    /**
     * This action is in the filter registered in onCreate, so every live activity of this base
     * class, this one included, receives it through its own receiver.
     */
    protected void broadcastDevCheckSuccess() {
        Intent i = new Intent();
        i.setAction("com.elnotra.broadcast.dev_check_success");
        sendBroadcast(i);
    }

    /**
     * 注册diy完成广播的接收
     */
    protected void registerDiyFinishedReceiver() {
        // Only sets the flag and logs; the diy_finished action already reaches this activity
        // through the receiver registered in onCreate.
        diyReceived = true;
        Logger.i("BaseActivity", "注册diy完成广播的接收...");
    }

    /**
     * 注册添加场景的广播的接收
     */
    protected void registerAddSceneReceiver() {
        // Only sets the flag and logs; add_scene_finished is already in the filter registered in
        // onCreate.
        addSceneReceived = true;
        Logger.i("BaseActivity", "注册添加场景完成广播的接收...");
    }

    /**
     * 注册添加遥控器的广播的接收
     */
    protected void registerAddRemoteReceiver() {
        // Only sets the flag and logs; add_controller_finished is already in the filter registered
        // in onCreate.
        addRemoteReceived = true;
        Logger.i("BaseActivity", "注册添加遥控器完成广播的接收...");
    }

    /**
     * Received by every live activity of this base class, since diy_finished is in each one's
     * filter.
     */
    protected void broadcastDiyFinished() {
        Intent i = new Intent();
        i.setAction("com.elnotra.broadcast.diy_finished");
        sendBroadcast(i);
        Logger.i("BaseActivity", "发送diy完成广播...");
    }

    /**
     * Received by every live activity of this base class, since add_controller_finished is in each
     * one's filter.
     */
    protected void broadcastAddControllerFinished() {
        Intent i = new Intent();
        i.setAction("com.elnotra.broadcast.add_controller_finished");
        sendBroadcast(i);
        Logger.i("BaseActivity", "发送添加遥控器完成广播...");
    }

    protected void logUsedTime() {
        // Logs milliseconds since onCreate set startTime, e.g. created at 10000 ms and logged at
        // 10350 ms gives 350; startTime is null before onCreate runs.
        Logger.i("BaseActivity", "###############################....usedTime -> " + (new Date().getTime() - startTime.getTime()));
    }

    @Override
    public boolean isDestroyed() {
        // The platform's isDestroyed exists only from SDK 17, so older systems fall back to the
        // destroyed flag set in onDestroy; the dialog and ad helpers call this override before
        // showing anything.
        int sdkVersion = DeviceUtil.getSdkVersion();
        boolean dis = false;
        if (sdkVersion > 16) {
            Logger.w("BaseActivity", "isDestroyed....@@@@@@.......super.isDestroyed() = " + super.isDestroyed());
            dis = super.isDestroyed();
        } else {
            Logger.i("BaseActivity", "isDestroyed....#####......destroyed = " + destroyed);
            dis = destroyed;
        }
        return dis;
    }

    public boolean isStopped() {
        return isStop;
    }

    /**
     * 隐藏图标按钮区
     */
    public void hideRightButton() {
        // INVISIBLE keeps the area's space in the layout; screens without this id are left
        // unchanged.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs the startup work only when the activity is visible, app is set, the screen is on and
     * the data-traffic flag is on. After clearCachedState, setDoSomethingOnStartupTime records
     * that the work ran.
     */
    public void refreshOnScreenOn() {
        if (!isStopped() && app != null) {
            if(app.isScreenOn()) {
                if (VariableManager.getInstance().isNeedNoticeDataTraffic()) {
                    AppUtils.refresh(getApplicationContext());

                    if (VariableManager.getInstance().isNeedDoSomethingOnStartup()) {
                        clearCachedState();
                        VariableManager.getInstance().setDoSomethingOnStartupTime();
                    }
                }
            }
        }
    }

    /**
     * OK asks again for READ_PHONE_STATE with request code 2, and the answer arrives in
     * onRequestPermissionsResult; Cancel only closes the dialog. Nothing is shown once the
     * activity is destroyed.
     */
    void showReadPhonePermissionDialog() {
        SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(IControlBaseActivity.this);
        sheetDialogBuilder.setTitle(R.string.public_dialog_tittle_notice);
        sheetDialogBuilder.setMessage(R.string.permission_read_phone_askagain);
        sheetDialogBuilder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        sheetDialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 再次请求读取电话状态权限
                requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 2);
            }
        });
        if(!isDestroyed()) {
            sheetDialogBuilder.create().show();
        }
    }

    void onPermissionsReady() {
    }


    public void applyOrientation() {
        // Uses the app-wide orientation from ScreenUtil, so every screen follows the same rotation
        // rule.
        applyAutoRotation(ScreenUtil.getOrientation());
    }


    /**
     * Unless VariableManager reports that system rotation was on before startup, and only with
     * WRITE_SETTINGS granted, turns auto-rotate on for the two brands named below and off for all
     * others, ignoring any exception. Those two brands also get their user rotation set to
     * ROTATION_0 whenever writing is allowed.
     */
    public void applyRotationSetting(){

        // Lowercasing lets the comparison ignore case, so a brand reported in capitals still
        // matches.
        String manufacture = android.os.Build.BRAND;
        manufacture = manufacture.toLowerCase();
        boolean needForce = manufacture.equals("vivo") || manufacture.equals("oppo");

        if (!VariableManager.getInstance().isSysRotateBeforeStartup()) {
            if (PermissionUtils.hasSelfPermissions(getApplicationContext(),Manifest.permission.WRITE_SETTINGS)) {
                try {
                    if (needForce) {
                        enableAutoRotate();
                    } else {
                        disableAutoRotate();
                    }
                } catch (Exception e) {
                }
            }
        }

            // vivo/oppo 系统用户屏幕旋转为竖直
        if(needForce) {
            // From SDK 23 writing system settings needs the user's canWrite grant, so the write is
            // skipped without it; older systems write directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    Settings.System.putInt(getContentResolver(), "user_rotation", Surface.ROTATION_0);
                }
            } else {
                Settings.System.putInt(getContentResolver(), "user_rotation", Surface.ROTATION_0);
            }

        }

    }

    public void enableAutoRotate(){
        // Writes the system-wide setting, not just this app's, and needs write-settings access; 1
        // turns accelerometer rotation on.
        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1 );
    }

    public void disableAutoRotate(){
        // 0 turns system-wide accelerometer rotation off.
        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0 );
    }

    /**
     * Shown from applyAutoRotation when the app op for writing settings is denied. OK opens this
     * app's details page in system settings, where the user can change the grant.
     */
    void showWriteSettingsDeniedDialog() {

        if(isDestroyed()) {
            return;
        }
        SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(IControlBaseActivity.this);
        sheetDialogBuilder.setTitle(R.string.public_dialog_tittle_notice);
        sheetDialogBuilder.setMessage(R.string.permission_write_settings_denied);
        sheetDialogBuilder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        sheetDialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Uri packageURI = Uri.parse("package:" + IControlApplication.getAppContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
        sheetDialogBuilder.create().show();

    }

    /**
     * 在指定控件显示popupwindow形式的广告界面
     *
     * @param adView
     */
    public void showAdPopupWindow(ViewGroup adView, final Advertisement ad, boolean isGif, GifDrawable gifSource, Bitmap bitmap) {
        // Skipped while stopped. A popup window is created only when none is kept from an earlier
        // call; the close button and onDestroy clear it.
        if(isStopped()){
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.popwindow_ads, null);
        if (adPopupWindow == null) {
            adPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);// 最后一个参数设置为true，使popupWindow显示不能被穿透。
        }
        // 这里需要设置，否则popupWindow显示不能被关闭
        adPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.tansprarent_black_87));

        // GIF ads use the GifImageView with the loaded drawable and still ads use the ImageView
        // with the bitmap; the unused view keeps the visibility set in its layout.
        if (isGif) {
            GifImageView gifImageView = (GifImageView) contentView.findViewById(R.id.gifview_ad_img);
            gifImageView.setVisibility(View.VISIBLE);
            gifImageView.setImageDrawable(gifSource);
            gifImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adPopupWindow != null && adPopupWindow.isShowing()) {
                        adPopupWindow.dismiss();
                    }

                    if (ad != null) {
                        Intent intent = new Intent(IControlBaseActivity.this, WebActivity.class);
                        // 带url参数
                        if (ad.getName() != null && ad.getAd_link() != null) {
                            // The whole ad goes along as a JSON string under the advertisement
                            // key; when name or link is null, WebActivity starts without that
                            // extra.
                            intent.putExtra("advertisement", JSON.toJSONString(ad));
                        }
                        IControlBaseActivity.this.startActivity(intent);
                    }
                    com.elnotra.util.TrackingEvents.onEventBigDialogClick(ad.getName());
                    AnalyticsEvents.trackClickPopWindowAd(IControlApplication.getAppContext());
                }
            });
        } else {
            ImageView imageView = (ImageView) contentView.findViewById(R.id.imgview_ad_img);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adPopupWindow != null && adPopupWindow.isShowing()) {
                        adPopupWindow.dismiss();
                    }
                    if (ad != null) {
                        Intent intent = new Intent(IControlBaseActivity.this, WebActivity.class);
                        // 带url参数
                        if (ad.getName() != null && ad.getAd_link() != null) {
                            intent.putExtra("advertisement", JSON.toJSONString(ad));
                        }
                        IControlBaseActivity.this.startActivity(intent);
                    }
                    com.elnotra.util.TrackingEvents.onEventBigDialogClick(ad.getName());
                    AnalyticsEvents.trackClickPopWindowAd(IControlApplication.getAppContext());
                }
            });
        }
        // 关闭按钮
        View closeBtn = contentView.findViewById(R.id.btn_refuse);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed and dropped only when it is showing; then
                // VariableManager records that this ad was closed.
                if (adPopupWindow != null && adPopupWindow.isShowing()) {
                    adPopupWindow.dismiss();
                    adPopupWindow = null;
                }
                if (ad != null) {
                    // 设置已关闭
                    VariableManager.getInstance().setPopupWindowAdClosed(ad);
                }

                com.elnotra.util.TrackingEvents.onEventBigDialogClose(ad.getName());
            }
        });
        // Only a live activity shows the window. The show time stored below is what
        // checkAndShowAds compares against to keep at least a day between ads.
        if(!isDestroyed()) {
            com.elnotra.util.TrackingEvents.onEventBigDialogShow(ad.getName());

            adPopupWindow.showAtLocation(adView, Gravity.CENTER, 0, 0);
            AppPreferences.getInstance().getPreferences().edit().putLong("var_popwind_ad_show_time", System.currentTimeMillis()).apply();

            AnalyticsEvents.trackClickPopWindowAd(IControlApplication.getAppContext());
        }

    }

    /**
     * Picks one candidate message and shows it only if every filter passes: not a first run with
     * the device connected, never clicked, never closed, and at least a day since the last shown
     * ad. The loaded image reaches showAdPopupWindow through MyGlideLoadListener or
     * MyAdLoadListener.
     */
    void checkAndShowAds(ViewGroup rootView) {

        Logger.d("BaseActivity", "showPopWindowAds....#######>..........activity = " + this + " , rootView = " + rootView);

        Advertisement randomIxtetroMessage = VariableManager.getInstance().getRandomIxtetroMessage(5);

        if (randomIxtetroMessage != null) {
            boolean show = true;
            if (VariableManager.getInstance().isFirstRun() && IrDeviceManager.getInstance().isDevConnected()) {
                show = false;
            }

            // 如果广告已点击过，则不再显示
            if (AppPreferences.getInstance().getPreferences().getBoolean("var_popwindow_ad_clicked" + randomIxtetroMessage.getId(), false)) {
                show = false;
            }
            long showTime = AppPreferences.getInstance().getPreferences().getLong("var_popwind_ad_show_time", 0);
            // A day in milliseconds is 86400000. With no stored time the default 0 makes the gap
            // huge, so the first ad passes; an ad shown 3 hours ago gives 10800000, below the
            // limit, so nothing is shown.
            if((System.currentTimeMillis() - showTime) < 1000 * 60 * 60 * 24){
                // 两次广告的间隔时间限制
                show = false;
            }


            if (show) {
                // 用户没有关闭过这条广告
                if (!AppPreferences.getInstance().getPreferences().getBoolean("var_popwindow_ad_closed" + randomIxtetroMessage.getId(), false)) {
                    String iconUrl;
                    // Language codes 0 and 1 use img_url; any other code uses img_url_en.
                    if (LanguageHelper.getLang() == 0 || LanguageHelper.getLang() == 1){
                        iconUrl = randomIxtetroMessage.getImg_url();
                    }else {
                        iconUrl = randomIxtetroMessage.getImg_url_en();
                    }
                    // GIF ads go through the GIF loader and still images through the bitmap
                    // loader; each listener carries the root view and the ad on to the popup.
                    if(AdValidator.isGif(randomIxtetroMessage) ) {
                        GlideManager.getInstance(getApplicationContext()).loadGif(iconUrl,new IControlBaseActivity.MyGlideLoadListener(rootView, randomIxtetroMessage));
                    }else {
                        final String ifAll =iconUrl;
                        ImageLoaderManager.getInstance(getApplicationContext()).loadBitmap(ifAll,new IControlBaseActivity.MyAdLoadListener(rootView,randomIxtetroMessage));

                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must tap the button. On SDK 23 and later that
     * opens the system page for granting this app write-settings access; older systems get only a
     * toast. A non-null PermissionRequest is then told to proceed, and applyAutoRotation passes
     * null.
     */
    void showWriteSettingsRationale(final PermissionRequest request) {

        if(isDestroyed()) {
            return;
        }

        SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(IControlBaseActivity.this);
        sheetDialogBuilder.setTitle(R.string.permission_notice);
        View view = LayoutInflater.from(IControlBaseActivity.this).inflate(R.layout.permission_dialog,null);
        ImageView permissionImg = (ImageView) view.findViewById(R.id.permissionImg);
        permissionImg.setImageResource(R.drawable.popup_icon_redact);
        TextView permissionTxt = (TextView) view.findViewById(R.id.permissionTxt);
        permissionTxt.setText(R.string.permission_write_settings_rationale);
        sheetDialogBuilder.setCustomView(view);

        sheetDialogBuilder.setPositiveButton(R.string.public_notice_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent write_settings_intent = new Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    //将包名字符串打包到uri中
                    Uri packageURI = Uri.parse("package:" +  getPackageName());
                    write_settings_intent.setData(packageURI);
                    startActivity(write_settings_intent);
                } else {
                    Toast.makeText(IControlBaseActivity.this, "当前手机系统版本不支持手动授予WRITE_SETTINGS权限",
                            Toast.LENGTH_SHORT).show();
                }

                if (request != null) {
                    request.proceed();
                }
            }
        });

        CustomDialog dialog = sheetDialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * After the normal back handling, a screen that was the last in its task opens
     * BaseRemoteActivity, so the user lands there instead of leaving the app; BaseRemoteActivity
     * itself is exempt, so backing out of it behaves as usual.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isTaskRoot() && !(this instanceof BaseRemoteActivity)){
            Intent intent = new Intent(IControlApplication.getAppContext(), BaseRemoteActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    /**
     * Order matters: the application is initialized before use, screen size is measured before
     * keyWidth and keyHeight are derived from it, and the receiver is registered here so onDestroy
     * can unregister it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.v("BaseActivity", "IControlBaseActivity..........onCreate......." + toString());
        super.onCreate(savedInstanceState);

        startTime = new Date();
        // The application object must be an IControlApplication, or this cast throws.
        app = (IControlApplication) getApplicationContext();
        if (!app.isAppStarted()) {
            app.initApplication();
        }

        applyOrientation();

        // Pairs with removeCreatedActivity in onDestroy.
        app.addCreatedActivity(this);

        appRuntime = com.elnotra.util.AppRuntime.getInstance();


        // The static button labels are refreshed here from the current locale's strings.
        okButtonText = getString(R.string.public_ok);
        cancelButtonText = getString(R.string.public_cancel);

        initialized = false;

        screenHelper = ScreenUtil.getInstance(getApplicationContext());
        initScreenMetrics();

        deviceConfig = BitmapManager.getInstance();

        {// 获得设备管理器的实例
            deviceManager = IrDeviceManager.getInstance();
            // initDevManager runs only while the shared manager reports it is not started.
            if (!deviceManager.isStarted()) {
                deviceManager.initDevManager();
            }

        }

        new ViewHelper() {
            @Override
            public void handler(int evtType, String msg, Object extras) {
            }
        };

        // 设备检测过程
        activityNoticeHelper = new ActivityNoticeHelper(getApplicationContext());

        this.dataManager = DataBaseManager.getInstance();
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // Resource metrics give the density factor, e.g. 3.0 on a 480 dpi screen.
        density = dm.density;

        // Integer division drops the remainder, e.g. a width of 1079 gives 119.
        keyWidth = screenWidth / 9;
        keyHeight = screenHeight / 12;

        themeManager = InfraredSender.getInstance();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // One receiver handles every action below, including the ones this base class sends
        // itself, so each live activity hears them.
        broadcastReceiver = new BaseBroadCastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("com.elnotra.broadcast.show_dev");
        intentFilter.addAction("intent_aciton_app_state_changed");
        intentFilter.addAction("intent_action_green_light");
        intentFilter.addAction("com.elnotra.broadcast.exit");
        intentFilter.addAction("com.elnotra.broadcast.diy_finished");
        intentFilter.addAction("com.elnotra.broadcast.add_scene_finished");
        intentFilter.addAction("com.elnotra.broadcast.add_controller_finished");
        intentFilter.addAction("com.elnotra.broadcast.dev_check_success");
        intentFilter.addAction("com.elnotra.broadcast.room_config_changed");
        intentFilter.addAction("action_show_newest_notice");

        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction("intent_action_dev_checking_illegality");
        intentFilter.addAction("intent_action_audio_insert");

        this.registerReceiver(broadcastReceiver, intentFilter);


        // A null previousActivityName counts as not coming from WelcomeActivity; the whole block
        // also needs the data-traffic flag on.
        if ((previousActivityName == null || !previousActivityName.equals("WelcomeActivity")) &&
                VariableManager.getInstance().isNeedNoticeDataTraffic()) {
            // 自动升级
            if (app.isUpdateAvailable() && !VariableManager.isOfficialPackage() && !autoUpdateTriggered) {
                // nextInt(10) yields 0 to 9 and only 0 and 1 set the static flag, a two-in-ten
                // chance for each activity until one succeeds.
                int grayNum = new Random().nextInt(10);
                if (grayNum <= 1) {
                    autoUpdateTriggered = true;
                }
            } else {
                Logger.d("BaseActivity", "##################.............海外版本无需自动更新动作........");
            }

            // 更新活动信息
            if (VariableManager.getInstance().isNeedLoadSysNotice()&&VariableManager.getInstance().isNeedNoticeDataTraffic()) {
                Logger.i("BaseActivity", "可以尝试获取服务器上的活动信息..............");
                activityNoticeHelper.fetchActivityInfo();
            } else {
                Logger.w("BaseActivity", "##################.............无需更新活动信息........");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
            }

            // The first-run flag is cleared right after the call, whatever result is later
            // reported to onCompleted, so this load is not started again while the flag stays
            // cleared.
            if (VariableManager.getInstance().isFirstRunFlag() && VariableManager.getInstance().isAppUpdateCheckNeeded()) {
                SceneLoader.getInstance(getApplicationContext()).loadScenes(new SceneLoader.onSceneCompleteListener() {
                    @Override
                    public void onCompleted(boolean success) {
                        Logger.d("BaseActivity", "#################################........loadScenes ... onCompleted!!!!!!");
                    }
                });

                VariableManager.getInstance().setFirstRunFlag(false);
            }

        }

        // Runs on this thread's looper two seconds later, when the activity may already be gone.
        // The float window is enabled at the lower left when overlay permission exists and
        // disabled otherwise.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FloatWindow.hasFloatWindowPermission(IControlApplication.getAppContext())) {
                    // Offsets are multiples of FloatWindow.dip2px: five units from the left and
                    // one from the bottom.
                    FloatWindow.enable(5 * FloatWindow.dip2px(IControlApplication.getAppContext()), FloatWindow.dip2px(IControlApplication.getAppContext()), android.view.Gravity.LEFT | android.view.Gravity.BOTTOM);
                } else {
                    FloatWindow.disable();
                }
            }
        }, 2000);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super, so on old SDKs isDestroyed turns true only from here on.
        destroyed = true;

        // A popup still showing would outlive its activity's window; dismissing it here avoids a
        // leaked window.
        if (adPopupWindow != null && adPopupWindow.isShowing()) {
            adPopupWindow.dismiss();
            adPopupWindow = null;
        }

        // app is already null after exitApp, and then the removal is skipped.
        if (app != null)
            app.removeCreatedActivity(this);
        com.ixtetro.icontrol.log.Logger.v("BaseActivity", "IControlBaseActivity..........onDestroy......." + toString());
        if (broadcastReceiver != null) {
            this.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }

        paint = null;

        // When recycleAppOnDestroy is set, the application is handed to ExitManager; app may
        // already be null here if exitApp ran.
        if (recycleAppOnDestroy) {
            ExitManager.add(app);
            app = null;
        }
    }

    @Override
    protected void onPause() {
        // Open dialogs are dismissed before the activity leaves the foreground.
        if (viewController != null) {
            viewController.dismissDialog();
        }
        super.onPause();

        // Page tracking runs only with the data-traffic flag on, matching the start calls made in
        // onResume.
        if(VariableManager.getInstance().isNeedNoticeDataTraffic()) {
            MobclickAgent.onPause(this);
            TCAgent.onPageEnd(this, getLocalClassName());
        }

        com.ixtetro.icontrol.log.Logger.v("BaseActivity", "IControlBaseActivity..........onPause......." + toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each returned permission is matched by name: a READ_PHONE_STATE grant reruns
        // refreshOnScreenOn, a WRITE_SETTINGS grant changes auto-rotate, and a refusal of either
        // shows a toast. All results are then forwarded to IControlBasePermissions.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    refreshOnScreenOn();
                } else {
                    Toast.makeText(this, getText(R.string.permission_read_phone_denied), Toast.LENGTH_SHORT).show();
                }
            }

            if (permission.equals(Manifest.permission.WRITE_SETTINGS)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String manufacture = android.os.Build.BRAND;
                    manufacture = manufacture.toLowerCase();
                    boolean needForce = manufacture.equals("vivo") || manufacture.equals("oppo");
                    // Here the two listed brands get auto-rotate turned off and all others get it
                    // turned on.
                    if (needForce) {
                        disableAutoRotate();
                    } else {
                        enableAutoRotate();
                    }

                } else {
                    Toast.makeText(this, getText(R.string.permission_write_settings_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }

        IControlBasePermissions.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        com.ixtetro.icontrol.log.Logger.v("BaseActivity", "IControlBaseActivity..........onRestart......." + toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here, so dialogs, ads and action broadcasts are allowed again once the screen is
        // visible.
        isStop = false;
        if(VariableManager.getInstance().isNeedNoticeDataTraffic()) {
            MobclickAgent.onResume(this);
            TCAgent.onPageStart(this, getLocalClassName());
        }

        com.ixtetro.icontrol.log.Logger.v("BaseActivity", "IControlBaseActivity..........onResume......." + toString());
        AppStateObserver.getInstance().setTag(getLocalClassName());
        // The shared ScreenUtil orientation is applied again on every resume, not just in
        // onCreate.
        DisplayUtil.setOrientation(IControlBaseActivity.this, ScreenUtil.getOrientation());
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.ixtetro.icontrol.log.Logger.v("BaseActivity", "IControlBaseActivity..........onStart......." + toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set after super; from here isStopped blocks new dialogs, ads and action broadcasts until
        // onResume.
        isStop = true;
        com.ixtetro.icontrol.log.Logger.v("BaseActivity", "IControlBaseActivity..........onStop......." + toString());
    }

    protected void onFullscreenChanged(boolean fullscreen) {
    }

    /**
     * Acts only for the reversed portrait and reversed landscape orientations, and only when
     * system auto-rotate is off or the brand is one of the two listed. Then a denied app op shows
     * the denial dialog, a missing permission shows the write-settings rationale unless
     * VariableManager records it as shown, and otherwise the rotation setting is written directly.
     */
    public void applyAutoRotation(int orientation){

        int accelerometerRotation = 0;
        try {
            // A missing setting leaves accelerometerRotation at 0, which counts as auto-rotate
            // off.
            accelerometerRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        boolean needForce = false;
        String manufacture = android.os.Build.BRAND;
        manufacture = manufacture.toLowerCase();
        if (manufacture.equals("vivo") || manufacture.equals("oppo")) {
            needForce = true;
        }

        int permissionCheck = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_SETTINGS);

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {//8,9
            if (accelerometerRotation == 0 || needForce){
                // 用户选择了不自动旋转
                if (permissionCheck == PermissionChecker.PERMISSION_DENIED_APP_OP){ // 拒绝
                    showWriteSettingsDeniedDialog();
                }else if (permissionCheck == PermissionChecker.PERMISSION_DENIED && !Settings.System.canWrite(this)){ // 未授予
                    // 请求权限
                    if (!VariableManager.getInstance().isSettingsDenyDialogShown()) {
                        showWriteSettingsRationale(null);
                        VariableManager.getInstance().setSettingsDenyDialogShown();
                    }
                }else {
                    // With write access, the listed brands get auto-rotate turned off and all
                    // others get it turned on.
                    if (needForce) {
                        disableAutoRotate();
                    } else {
                        enableAutoRotate();
                    }
                }
            }
        }

    }

    /**
     * Screens without the left button area ignore the call.
     */
    public void setLeftButtonListener(View.OnClickListener listener) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        if (layout != null) {
            layout.setOnClickListener(listener);
        }
    }

    /**
     * Dropped silently unless the activity is visible, app is set and the screen is on.
     */
    protected void sendActionBroadcast(String action) {
        if(!isStopped() && app != null && app.isScreenOn()) {
            Intent i = new Intent();
            i.setAction(action);
            Logger.e("BaseActivity", "发出广播.....action=" + action);
            sendBroadcast(i);
        }
    }

    /**
     * The scene id goes as an int extra; this action is not in the filter registered in onCreate,
     * so this base class's receiver does not get it.
     */
    protected void broadcastRefreshSceneInfo(int sceneId) {
        Intent i = new Intent();
        i.putExtra("scene_id", sceneId);
        i.setAction("com.elnotra.broadcast.refrash_scene_info_txtview");
        sendBroadcast(i);
        Logger.i("BaseActivity", "发送刷新场景信息textview的广播");
    }

    /**
     * Screens whose layout lacks txtview_title ignore the call; setTitleRes below works the same
     * way with a string resource.
     */
    public void setTitleText(String title) {
        TextView txtview_title = (TextView) findViewById(R.id.txtview_title);
        if (txtview_title != null) {
            txtview_title.setText(title);
        }
    }

    public void setTitleRes(int resId) {
        TextView txtview_title = (TextView) findViewById(R.id.txtview_title);
        if (txtview_title != null) {
            txtview_title.setText(resId);
        }
    }

    /**
     * Shows the pop-up ad once its GIF is loaded; a failed load shows nothing.
     */
    class MyGlideLoadListener implements GifLoadListener {
        final ViewGroup rootView;
        final Advertisement ad;

        MyGlideLoadListener(ViewGroup rootView, Advertisement ad) {
            this.rootView = rootView;
            this.ad = ad;
        }

        @Override
        public void onGifLoaded(GifDrawable b, String url) {
            // The isDestroyed check keeps a late loader callback from opening a popup on a
            // destroyed activity; showAdPopupWindow also checks isStopped.
            if (b != null && !isDestroyed()) {
                showAdPopupWindow(rootView, ad, true, b, null);
            }
        }
    }

    /**
     * Shows the pop-up ad once its image is loaded; a failed load shows nothing.
     */
    class MyAdLoadListener implements BitmapLoadListener {
        final ViewGroup rootView;
        final Advertisement ad;

        MyAdLoadListener(ViewGroup rootView, Advertisement ad) {
            this.rootView = rootView;
            this.ad = ad;
        }

        @Override
        public void onBitmapLoaded(Bitmap b, String url) {
            // Same guards as the GIF listener; the bitmap goes to the ImageView branch of
            // showAdPopupWindow.
            if (b != null && !isDestroyed()) {
                showAdPopupWindow(rootView, ad, false, null, b);
            }
        }
    }

}

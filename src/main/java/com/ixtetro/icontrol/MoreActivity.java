/*
 * Settings screen for the remote-control app: it restores each toggle from stored preferences or
 * managers, wires every row to its action, and hides or shows rows by locale, app owner and stored
 * notices. onCreate inflates and binds the layout, registers the green-light receiver and calls
 * initViews. initViews sets each switch's starting state first and attaches the shared
 * checkChangeListener last, so restoring values never fires a listener's side effects. Feedback
 * and update checks pass through permission requests whose answers come back in
 * onRequestPermissionsResult. Orientation changes go through chooseOrientation, which stores the
 * new value in ScreenUtil and restarts the main remote screen.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneLoader;
import com.elnotra.app.UpdateResultCallback;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.AppUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.AlertDialogHelper;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.ViewController;
import com.elnotra.voice.util.DisplayUtil;
import com.elnotra.widget.NotificationRemoteService;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.icontrol.entity.Announcement;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.VersionInfo;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.SysNotice;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

import java.util.Date;
import java.util.List;

/**
 * The layout fields below are filled by ButterKnife.bind or by findViewById in initViews. No
 * method here may read them before onCreate has run initViews.
 */
public class MoreActivity extends IControlBaseActivity {

    /**
     * Single-entry array used by the check-update row, both to test the permission and to request
     * it with code 101. Its length of one is what lets onRequestPermissionsResult tell this
     * request apart from the two-entry feedback request.
     */
    static final String[] storagePermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * These four switches are bound by ButterKnife.bind in onCreate. They are null until that
     * call, and their checked state is only restored in initViews.
     */
    @BindView(R.id.switch_set_notify)
    SwitchCompat switchSetNotify;
    @BindView(R.id.switch_set_voice)
    SwitchCompat switchSetVoice;
    @BindView(R.id.switch_set_wifi)
    SwitchCompat switchSetWifi;
    @BindView(R.id.switch_socket_status)
    SwitchCompat switchSocketStatus;
    /**
     * Assigned in initViews and read again by updateSettingsVisibility, which must therefore run
     * after these assignments.
     */
    LinearLayout sysNoticeLayout;
    LinearLayout orientationLayout;
    LinearLayout seniorSettingsLayout;
    LinearLayout customVersionsLayout;
    @BindView(R.id.llayout_set_wifi)
    LinearLayout llayout_set_wifi;
    LinearLayout irRemoteLayout;
    LinearLayout pushNoticeLayout;
    TextView newVersionText;
    /**
     * A new dialog is created on each fetchWithProgress call and dismissed from that call's update
     * callback.
     */
    LoadingDialog progressDialog;
    /**
     * Read from the launching intent in onCreate. Back navigation checks it to decide whether to
     * open the main remote screen before closing.
     */
    boolean fromGuide = false;//判断是哪个界面跳过来的
    /**
     * One listener serves all four switches and picks its action from the switch's view id.
     * initViews attaches it only after every switch has its initial state, so restoring state does
     * not start services or rewrite preferences.
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            AppPreferences sp = AppPreferences.getInstance();
            switch (buttonView.getId()) {
                case R.id.switch_set_notify:
                    // The flag is stored before the system check. It therefore stays on even when
                    // notifications are blocked and the user is sent to system settings instead.
                    VariableManager.getInstance().setNotiControlOpen(isChecked);
                    if (isChecked) {
                        // When the system blocks notifications for the app, the service is not
                        // started. The user is sent to the notification settings, and the disable
                        // dialog is recorded as already shown.
                        boolean isNotificationOpen = NotificationManagerCompat.from(MoreActivity.this).areNotificationsEnabled();
                        if (isNotificationOpen) {
                            Intent notifyIntent = new Intent(MoreActivity.this, NotificationRemoteService.class);
                            MoreActivity.this.startService(notifyIntent);
                        } else {
                            AppUtils.openNotificationSettings(MoreActivity.this);
                            VariableManager.getInstance().setNotifyDisableDialogShown(true);
                        }
                    } else {
                        // Turning the switch off stops the notification service. Android's
                        // stopService only returns false if the service is not running.
                        Intent notifyIntent = new Intent(MoreActivity.this, NotificationRemoteService.class);
                        MoreActivity.this.stopService(notifyIntent);
                    }
                    break;
                case R.id.switch_set_voice:
                    // The key must match the one initViews reads, which defaults to true when it
                    // is absent. The same holds for the wifi key below.
                    sp.getDefaultPreferences().edit().putBoolean("vaiable_voice_setting", isChecked).apply();
                    break;
                case R.id.switch_set_wifi:
                    sp.getDefaultPreferences().edit().putBoolean("vaiable_wifi_setting", isChecked).apply();
                    break;
                case R.id.switch_socket_status:
                    // Polling is switched on the plug manager itself. When it is enabled, the
                    // system notification with id 1001 is cancelled.
                    WifiPlugManager.getInstance().setPollingEnabled(isChecked);
                    if (isChecked) {
                        NotificationManager nm = (NotificationManager) MoreActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel(1001);
                    }
                    break;
            }
        }
    };

    private TextView orientationText;
    private ImageView orientationIcon;

    /**
     * Maps the orientation stored in ScreenUtil to an icon. Any value outside the four fixed
     * orientations, e.g. SCREEN_ORIENTATION_USER, falls back to the portrait icon. Keep these
     * cases matched with getOrientationText and with the values chooseOrientation can store.
     */
    private Drawable getOrientationDrawable() {
        Drawable drawable = null;
        int mOrientation = ScreenUtil.getOrientation();
        switch (mOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                drawable = getResources().getDrawable(R.drawable.img_orientation_landspace);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                drawable = getResources().getDrawable(R.drawable.img_orientation_partrail);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                drawable = getResources().getDrawable(R.drawable.img_orientation_reverse_landspace);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                drawable = getResources().getDrawable(R.drawable.img_orientation_reverse_partrail);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.img_orientation_partrail);
        }
        return drawable;
    }

    /**
     * Same mapping as getOrientationDrawable, but it returns the label. Unknown values get the
     * portrait label.
     */
    private String getOrientationText() {
        String text = "";
        int mOrientation = ScreenUtil.getOrientation();
        switch (mOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                text = getString(R.string.ctr_orientation_landspace);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                text = getString(R.string.ctr_orientation_portrait);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                text = getString(R.string.ctr_orientation_reverse_landspace);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                text = getString(R.string.ctr_orientation_reverse_portrait);
                break;
            default:
                text = getString(R.string.ctr_orientation_portrait);
        }
        return text;
    }

    /**
     * Every named owner case hides the orientation, system notice and custom version rows and
     * shows senior settings. Because this runs at the end of initViews, it overrides any
     * visibility chosen there, e.g. a system notice made visible earlier. The default case touches
     * only the custom versions row, so the other rows keep what initViews decided.
     */
    private void updateSettingsVisibility() {
        switch (IControlApplication.appOwner) {
            case ZTE: {
                orientationLayout.setVisibility(View.GONE);
                seniorSettingsLayout.setVisibility(View.VISIBLE);
                sysNoticeLayout.setVisibility(View.GONE);
                customVersionsLayout.setVisibility(View.GONE);
            }
            break;
            case ZTE_STARONE:
            case TYD:
            case ZTE_STARPLUS:
            case LENOVO: {
                orientationLayout.setVisibility(View.GONE);
                seniorSettingsLayout.setVisibility(View.VISIBLE);
                sysNoticeLayout.setVisibility(View.GONE);
                customVersionsLayout.setVisibility(View.GONE);
            }
            break;
            case CW: {
                orientationLayout.setVisibility(View.GONE);
                seniorSettingsLayout.setVisibility(View.VISIBLE);
                sysNoticeLayout.setVisibility(View.GONE);
                customVersionsLayout.setVisibility(View.GONE);
            }
            break;
            case TCL: {
                orientationLayout.setVisibility(View.GONE);
                seniorSettingsLayout.setVisibility(View.VISIBLE);
                sysNoticeLayout.setVisibility(View.GONE);
                customVersionsLayout.setVisibility(View.GONE);
            }
            break;
            case REMOTE_ASSISTANT: {
                orientationLayout.setVisibility(View.GONE);
                seniorSettingsLayout.setVisibility(View.VISIBLE);
                sysNoticeLayout.setVisibility(View.GONE);
                customVersionsLayout.setVisibility(View.GONE);
            }
            break;
            default: {
                if (VariableManager.isOfficialPackage()) {
                    customVersionsLayout.setVisibility(View.GONE);
                } else {
                    customVersionsLayout.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * Runs a user-started update check behind a modal loading dialog. A resultCode of 0 opens
     * SceneLoader's update dialog with the returned VersionInfo. The loading dialog is dismissed
     * for every result code. It is reached from the check-update row when storage permission is
     * already held, or from onRequestPermissionsResult once request 101 is granted.
     */
    final void fetchWithProgress() {
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.show();
        SceneLoader sceneLoader = SceneLoader.getInstance(getApplicationContext());
        sceneLoader.checkUpdate(new UpdateResultCallback() {
            @Override
            public void onUpdateResult(int resultCode, String message, VersionInfo versionInfo) {
                if (resultCode == 0) {
                    SceneLoader.getInstance(IControlApplication.getAppContext()).showUpdateDialog(MoreActivity.this, versionInfo);
                }
                progressDialog.dismiss();
            }
        });
    }

    final void openFeedback() {
        // Only the simplified Chinese locale takes the permission path to the feedback SDK. Every
        // other locale opens TiQiaCloudSuggestActivity_ straight away, with no permission check.
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            int storagePermission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
            // PermissionChecker returns PERMISSION_DENIED_APP_OP when the app-op for a permission
            // is switched off; only that result for either permission leads to the settings
            // dialog. A plain PERMISSION_DENIED, e.g. storage never asked yet, still goes on to
            // the runtime request. Its answer arrives in onRequestPermissionsResult as a two-entry
            // result.
            if (storagePermission != PermissionChecker.PERMISSION_DENIED_APP_OP && cameraPermission != PermissionChecker.PERMISSION_DENIED_APP_OP) {
                MorePermissions.requestStorageAndCameraPermission(this);
            } else {
                showPermissionDeniedDialog();
            }
        } else {
            Intent intent = new Intent(this, TiQiaCloudSuggestActivity_.class);
            startActivity(intent);
        }
    }

    /**
     * Moves to the next orientation, but only when the app may write system settings. Without that
     * right it opens the system write-settings screen with request code 9 and changes nothing
     * else.
     */
    protected void chooseOrientation() {

        int permission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_SETTINGS);
        // Both tests must fail before the settings screen opens. If either the permission check or
        // Settings.System.canWrite passes, the orientation is changed.
        if (permission == PermissionChecker.PERMISSION_DENIED && !Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 9);
        } else {
            int orientation = ScreenUtil.getOrientation();
            // cycle through all four orientations, or only flip between the portrait ones
            if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isLandscapeSupported()) {
                // With landscape supported, the values cycle PORTRAIT → LANDSCAPE →
                // REVERSE_PORTRAIT → REVERSE_LANDSCAPE → PORTRAIT. Any other stored value restarts
                // the cycle at PORTRAIT.
                switch (orientation) {
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    default:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            } else {
                // Without landscape, PORTRAIT or USER becomes REVERSE_PORTRAIT and every other
                // value becomes PORTRAIT. Repeated taps therefore toggle between the two portrait
                // modes, and a stored landscape value returns to portrait.
                switch (orientation) {
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    case ActivityInfo.SCREEN_ORIENTATION_USER:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    default:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }
            }
            // The value is stored before applyOrientation runs and before the icon and text are
            // refreshed, since all of them read it back through ScreenUtil.getOrientation.
            ScreenUtil.setOrientation(orientation);
            applyOrientation();

            // Restarts the main remote screen so it picks up the new orientation.
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance in the
            // task.
            Intent intent = new Intent(this, BaseRemoteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            orientationIcon.setImageDrawable(getOrientationDrawable());
            orientationText.setText(getOrientationText());
        }

    }

    /**
     * Opens the feedback SDK 500 ms later on a Handler bound to the calling thread's looper. It is
     * called from onRequestPermissionsResult once both storage and camera are granted.
     */
    public void openFeedbackActivity() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Extra info sent with the feedback holds the current user's name under
                // "username". A JSONException is ignored, so an empty object is passed on in that
                // case. The extra info is set before the feedback screen opens so that screen gets
                // it.
                JSONObject json = new JSONObject();
                try {
                    json.put("username", VariableManager.getInstance().getCurrentUser().getName());
                } catch (JSONException e) {
                }
                FeedbackAPI.setAppExtInfo(json);
                FeedbackAPI.openFeedbackActivity();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity. The redirect below only adds the main
        // remote screen on top when its conditions hold.
        super.onBackPressed();

        List<WifiPlug> wSenders = WifiPlugManager.getInstance().getPlugs();
        // The main remote screen is opened only when the user came from the first-run guide, is
        // logged in, has a current user and at least one wifi plug exists. The left header button
        // in initViews uses the same test, so keep the two in step.
        if (fromGuide && VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && wSenders != null && wSenders.size() > 0) {
            Intent intent = new Intent(this, BaseRemoteActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(MoreActivity.class.getSimpleName(), "MoreActivity.....############...onCreate....");
        super.onCreate(savedInstanceState);
        // Setup runs only while the inherited initialized flag is false.
        previousActivityName = MoreActivity.class.getSimpleName();
        if (!initialized) {
            setContentView(R.layout.more);
            StatusBarHelper.applyTo(this);
            // Must follow setContentView, because ButterKnife looks up the annotated switches and
            // the wifi row in the inflated layout.
            ButterKnife.bind(this);
            Intent intent = getIntent();
            boolean directtoQuic = intent.getBooleanExtra("fromQuickRemote", false);
            if (directtoQuic) {
            }
            IntentFilter intentFilter = new IntentFilter("intent_action_green_light");
            // The receiver only listens for the green-light action. It is unregistered in
            // onDestroy.
            registerReceiver(greenLightReceiver, intentFilter);
            fromGuide = getIntent().getBooleanExtra("intent_params_from_guid", false);//判断是否从第一次引导界面跳过来的
            // Called last so that the layout and bound views exist before initViews restores
            // switch states and wires listeners.
            initViews();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e(MoreActivity.class.getSimpleName(), "MoreActivity....####...onDestroy");
        // Releases the registration made in onCreate.
        if (greenLightReceiver != null) {
            unregisterReceiver(greenLightReceiver);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This block is chosen by result length, not by request code: any result with exactly two
        // entries is treated as the storage-and-camera request. Index 0 is taken as storage and
        // index 1 as camera. For example, [GRANTED, DENIED] shows the camera toast and does not
        // open feedback.
        if (permissions.length > 0 && grantResults.length > 0 && permissions.length == grantResults.length && grantResults.length == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openFeedbackActivity();
                } else {
                    Toast.makeText(this, getText(R.string.permission_camera_never_askagain), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getText(R.string.permission_extenal_storage_never_askagain), Toast.LENGTH_SHORT).show();
            }
        }

        // Code 101 is the single-permission storage request from the check-update row. A grant
        // starts the update check with its progress dialog.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchWithProgress();
            } else {
                Toast.makeText(this, getText(R.string.permission_extenal_storage_never_askagain), Toast.LENGTH_SHORT).show();
            }
        }
        // Every result is also passed to MorePermissions, whatever the code.
        MorePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored background index again each time the screen comes to the front, so a
        // choice made while another screen was on top shows here. The index selects an entry in
        // VariableManager.noticeBgTitles.
        noticeBgValueText.setText(VariableManager.noticeBgTitles[VariableManager.getInstance().getNoticeBg()]);
    }

    int lastOrientation = -1;
    /**
     * On the green-light broadcast, this may show the rotate prompt. For any intent it receives,
     * it then reapplies the stored orientation through DisplayUtil.
     */
    private BroadcastReceiver greenLightReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("intent_action_green_light")) {
                Logger.w("MoreActivity", "onReceive...............INTENT_ACTION_GREEN_LIGHT........mDevManager.getDeviceType() = " + deviceManager.getDeviceType());
                // The prompt shows only when the user has not turned it off, the stored
                // orientation is plain portrait, and the current IR device type is one of the four
                // listed.
                if (!VariableManager.getInstance().isRotateNoMoreNotify() && ScreenUtil.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && (IrDeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO || IrDeviceManager.getInstance().getDeviceType() == DeviceType.SMART_ZAZA || IrDeviceManager.getInstance().getDeviceType() == DeviceType.SUPER_ZAZA || IrDeviceManager.getInstance().getDeviceType() == DeviceType.POWER_ZAZA)) {

                    // viewController is created once and reused afterwards with the current device
                    // type. It is shown only when not already showing, so repeated broadcasts do
                    // not stack prompts.
                    if (viewController == null) {
                        viewController = new ViewController(MoreActivity.this, IrDeviceManager.getInstance().getDeviceType());
                    } else {
                        viewController.setDeviceType(IrDeviceManager.getInstance().getDeviceType());
                    }
                    if (!viewController.isShowing()) {
                        viewController.show();
                    }
                }

            }
            DisplayUtil.setOrientation(MoreActivity.this,ScreenUtil.getOrientation());
        }
    };

    private LinearLayout feedbackLayout;
    private TextView noticeBgValueText;

    /**
     * Tells the user feedback needs permissions and offers to open this app's system details page,
     * where permissions can be changed.
     */
    void showPermissionDeniedDialog() {

        // No dialog is built once the activity is destroyed, since a dialog needs a live window to
        // attach to.
        if (isDestroyed()) {
            return;
        }


        SheetDialogBuilder alertBuilder = new SheetDialogBuilder(this);
        alertBuilder.setTitle(R.string.public_dialog_tittle_notice);
        alertBuilder.setMessage(R.string.uer_feedback_permission);
        alertBuilder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //应用详情页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // FLAG_ACTIVITY_NEW_TASK opens the system settings page as its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        alertBuilder.create().show();
    }

    void showNeverAskAgainToast() {
        Toast.makeText(this, R.string.permission_feedback_never_askagain, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the whole settings list. The order matters: switch states are restored first,
     * owner-based visibility is applied after each row's own rules, and the shared switch listener
     * is attached last.
     */
    @Override
    protected void initViews() {
        AppPreferences sp = AppPreferences.getInstance();
        final int first_enter = sp.getDefaultPreferences().getInt("vaiable_first_enter_standard_manager", 0);

        View layoutHeader = findViewById(R.id.layout_header);

        // The header back button uses the same guide-redirect rule as onBackPressed and then
        // finishes.
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WifiPlug> wSenders = WifiPlugManager.getInstance().getPlugs();
                if (fromGuide && VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && wSenders != null && wSenders.size() > 0) {
                    Intent intent = new Intent(MoreActivity.this, BaseRemoteActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.layout_txtview_more_sub_tittle_set);

        LinearLayout llayout_set_socket_status = (LinearLayout) findViewById(R.id.llayout_socket_status);
        // The plug status row exists only when the plug manager reports cloud support. Its switch
        // starts from isServerReady, while toggling it changes polling.
        llayout_set_socket_status.setVisibility(WifiPlugManager.getInstance().isCloudEnabled() ? View.VISIBLE : View.GONE);

        LinearLayout localSettingVoice = findViewById(R.id.linearlayout_more_voice_setting);
        // The voice row is shown only for simplified and traditional Chinese. In other locales it
        // is hidden and its switch keeps the layout's default state.
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE ||
                Language.getSystemDefault() == Language.TRADITIONAL_CHINESE) {
            boolean isVoiceOpen = sp.getDefaultPreferences().getBoolean("vaiable_voice_setting", true);
            switchSetVoice.setChecked(isVoiceOpen);
            localSettingVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchSetVoice.toggle();
                }
            });
        } else {
            localSettingVoice.setVisibility(View.GONE);
        }

        boolean isWifiOpen = sp.getDefaultPreferences().getBoolean("vaiable_wifi_setting", true);
        switchSetWifi.setChecked(isWifiOpen);
        // Tapping anywhere on the row toggles the switch, which then fires checkChangeListener
        // once the listener is attached at the end of this method.
        llayout_set_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSetWifi.toggle();
            }
        });

        switchSocketStatus.setChecked(WifiPlugManager.getInstance().isServerReady());
        llayout_set_socket_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSocketStatus.toggle();
            }
        });

        LinearLayout notifcationControllLayout = findViewById(R.id.linearlayout_notification_control);
        switchSetNotify.setChecked(VariableManager.getInstance().isNotiControlOpen());
        // The row tap goes through ThrottledClickListener.doClick, which toggles the notification
        // switch and so starts or stops the notification service.
        notifcationControllLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                switchSetNotify.toggle();
            }
        });

        sysNoticeLayout = findViewById(R.id.linearlayout_more_sys_notice);
        SysNotice notice = dataManager.getSettingsTemplate();
        // The system notice row is shown only when a settings template exists and the current time
        // is before its end time. Every failed check below hides the row.
        if (notice != null && new Date().before(notice.getEnd_time())) {
            //如果条件是有效的，进一步判断语言条件
            String notice_langues = notice.getLangue();                    //公告要求展示的语言
            Logger.d(MoreActivity.class.getSimpleName(), "linearlayout_more_sys_notice...........notice_langues=" + notice_langues);
            if (notice_langues != null) {
                // The locale's value is turned into a decimal string and matched against the
                // notice's language list with String.contains. For example, a value of 2 is
                // searched for as "2".
                String localLangue = "" + Language.getSystemDefault().value();
                if (notice_langues.contains(localLangue)) {
                    //满足条件，可以展示系统通知
                    Logger.i(MoreActivity.class.getSimpleName(), "linearlayout_more_sys_notice...........localLangue=" + localLangue + ",本地语言在语言条件之内，发出显示通知");
                    sysNoticeLayout.setVisibility(View.VISIBLE);

                    // Gives a pressed look: the list-select color and the clicked arrow on
                    // ACTION_DOWN, then white and the normal arrow on ACTION_UP or ACTION_CANCEL.
                    // Returning false lets the click listener still receive the tap. The other
                    // rows below use the same pattern.
                    sysNoticeLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            TextView noticetitle = (TextView) sysNoticeLayout.findViewById(R.id.txtview_more_sys_notice);
                            ImageView into_imgview = (ImageView) sysNoticeLayout.findViewById(R.id.imgview_more_go_into);

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                                into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                                v.setBackgroundColor(Color.WHITE);
                                into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                            }
                            return false;
                        }
                    });
                    sysNoticeLayout.setOnClickListener(new ThrottledClickListener() {
                        @Override
                        public void doClick(View v) {
                        }
                    });
                } else {
                    sysNoticeLayout.setVisibility(View.GONE);
                }
            } else {
                sysNoticeLayout.setVisibility(View.GONE);
            }
        } else {
            sysNoticeLayout.setVisibility(View.GONE);
        }

        irRemoteLayout = (LinearLayout) findViewById(R.id.linearlayout_more_ir_remote);
        irRemoteLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView into_imgview = (ImageView) irRemoteLayout.findViewById(R.id.imgview_more_go_into);

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                    into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.WHITE);
                    into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                }
                return false;
            }
        });
        // Opens the IR transmitter settings screen. This row has no visibility rule here.
        irRemoteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, IrDriveSettingActivity.class);
                startActivity(intent);

            }
        });

        SharedPreferences variables = AppPreferences.getInstance().getPreferences("users_ctr");
        int lastOrientation = variables.getInt("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Starts the orientation row from the stored orientation. chooseOrientation updates these
        // same two views after each change.
        orientationLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_ctr_orientation);
        orientationText = (TextView) orientationLayout.findViewById(R.id.txtview_more_ctr_using_orientation);
        orientationText.setText(getOrientationText());
        orientationIcon = (ImageView) orientationLayout.findViewById(R.id.imgview_more_ctr_using_orientation);
        orientationIcon.setImageDrawable(getOrientationDrawable());
        orientationLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView noticetitle = (TextView) orientationLayout.findViewById(R.id.txtview_more_ctr_orientation);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.WHITE);
                }
                return false;
            }
        });
        // A tap cycles the orientation, or asks for the write-settings right first.
        orientationLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                chooseOrientation();
            }
        });

        seniorSettingsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_senior_settings);
        seniorSettingsLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView noticetitle = (TextView) seniorSettingsLayout.findViewById(R.id.txtview_more_senior_settings_tag);
                ImageView into_imgview = (ImageView) seniorSettingsLayout.findViewById(R.id.imgview_more_go_into);

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                    into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.WHITE);
                    into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                }
                return false;
            }
        });
        // Opens the senior settings screen. updateSettingsVisibility shows this row for every
        // named owner.
        seniorSettingsLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                Intent intent = new Intent(MoreActivity.this, MoreSeniorSettingsActivity.class);
                startActivity(intent);
            }
        });
        customVersionsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_custom_versions);
        customVersionsLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView noticetitle = (TextView) customVersionsLayout.findViewById(R.id.txtview_more_custom_versions_tag);
                ImageView into_imgview = (ImageView) customVersionsLayout.findViewById(R.id.imgview_more_go_into);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                    into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.WHITE);
                    into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                }
                return false;
            }
        });
        // Opens the custom versions screen. updateSettingsVisibility hides this row in every case.
        customVersionsLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                Intent intent = new Intent(MoreActivity.this, MoreCustomVersionsActivity_.class);
                startActivity(intent);
            }
        });

        LinearLayout zazaRemoteLayout = (LinearLayout) findViewById(R.id.linearlayout_more_zaza_remotepay);

        // show the push notice if its conditions are met
        pushNoticeLayout = (LinearLayout) findViewById(R.id.linearlayout_more_ixtetro_notice);
        // The push notice row stays as the layout defines it unless isNoticeValid accepts the
        // loaded notice.
        final Announcement pushNotice = VariableManager.getInstance().loadIxtetroNotice();
        Logger.d(MoreActivity.class.getSimpleName(), "notice = " + pushNotice);
        // The locale is read once and captured, so the title and the link opened on click always
        // come from the same language.
        final Language language = Language.getSystemDefault();
        if (VariableManager.getInstance().isNoticeValid(pushNotice)) {
            Logger.i(MoreActivity.class.getSimpleName(), "App 符合展示“Acme推送” 条件  APP_NO = 201412,pkg -> " + getPackageName());
            pushNoticeLayout.setVisibility(View.VISIBLE);

            TextView noticetitle = (TextView) pushNoticeLayout.findViewById(R.id.txtview_more_ixtetro_notice);
            // Only simplified Chinese gets the Chinese title and link. Every other locale,
            // traditional Chinese included, gets the English ones.
            switch (language) {
                case SIMPLIFIED_CHINESE:
                    noticetitle.setText(pushNotice.getTitle_cn());
                    break;
                default:
                    noticetitle.setText(pushNotice.getTitle_en());
                    break;
            }

            pushNoticeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    ImageView into_imgview = (ImageView) pushNoticeLayout.findViewById(R.id.imgview_more_go_into);

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                        into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundColor(Color.WHITE);
                        into_imgview.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                    }
                    return false;
                }
            });

            pushNoticeLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    String url = null;
                    switch (language) {
                        case SIMPLIFIED_CHINESE:
                            url = pushNotice.getUrl_cn();
                            break;
                        default:
                            url = pushNotice.getUrl_en();
                            break;
                    }
                    // Opens the notice link in whatever app handles ACTION_VIEW for that URI. The
                    // notice is then marked visited and a change broadcast is sent, so other parts
                    // of the app can update their notice state.
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    MoreActivity.this.startActivity(it);
                    VariableManager.getInstance().markIxtetroNoticeVisited();
                    sendActionBroadcast("com.elnotra.broadcast.ixtetro_notice_changed");
                }
            });
        }

        newVersionText = (TextView) findViewById(R.id.textNweversion);
        // Hidden until the background check below reports an update.
        newVersionText.setVisibility(View.GONE);

        TextView textVersion = (TextView) findViewById(R.id.textVersion);
        PackageInfo pi = AppUtils.getSelfPackageInfo(this);
        // The row label adds the installed versionName in brackets after the check-update text.
        textVersion.setText(getResources().getString(R.string.check_update) + "(" + pi.versionName + ")");

        SceneLoader sceneLoader = SceneLoader.getInstance(getApplicationContext());
        // Background check with no dialog. A resultCode of 0 reveals the new-version marker, and
        // runOnUiThread keeps that view change on the main thread whichever thread delivers the
        // callback.
        sceneLoader.checkUpdate(new UpdateResultCallback() {
            @Override
            public void onUpdateResult(int resultCode, String message, VersionInfo versionInfo) {
                if (resultCode == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            newVersionText.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        RelativeLayout layoutCheckupdate = (RelativeLayout) findViewById(R.id.layoutCheckupdate);
        layoutCheckupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With storage permission held, the check runs at once. Otherwise request 101 is
                // sent, and onRequestPermissionsResult starts the check if it is granted.
                if (PermissionUtils.hasSelfPermissions(MoreActivity.this, storagePermissions)) {
                    fetchWithProgress();
                } else {
                    ActivityCompat.requestPermissions(MoreActivity.this, storagePermissions, 101);
                }
            }
        });

        ((LinearLayout) findViewById(R.id.linearlayout_notification_bg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, StatusBarBgSelectActivity.class);
                startActivity(intent);
            }
        });

        ((LinearLayout) findViewById(R.id.linearlayout_yaoyao_manager)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences sp = AppPreferences.getInstance();
                // Raises the stored count of visits to the standard remote manager by one on each
                // tap, before the screen opens. It is read and rewritten in the same step.
                int first_enter = sp.getDefaultPreferences().getInt("vaiable_first_enter_standard_manager", 0);
                sp.getDefaultPreferences().edit().putInt("vaiable_first_enter_standard_manager", (first_enter + 1)).apply();
                Intent it = new Intent();
                it.setClass(MoreActivity.this, StandardRemoteManagerActivity.class);
                startActivity(it);
            }
        });

        feedbackLayout = (LinearLayout) findViewById(R.id.linearlayout_more_feedback);

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes straight to openFeedback. Otherwise a login dialog is
                // shown, and its callback calls openFeedback only for code 0 with a non-null user.
                if (VariableManager.getInstance().isLogin()) {
                    openFeedback();
                } else {
                    AlertDialogHelper alertDiaglog = new AlertDialogHelper(MoreActivity.this, new AuthDataCallback() {
                        @Override
                        public void onAuthData(int code, User user) {
                            if (code == 0 && user != null) {
                                openFeedback();
                            } else {
                                // Code 2002 gets the wrong-input message. Every other failure,
                                // including code 0 with a null user, gets the generic
                                // login-failure message.
                                if (code == 2002) {
                                    Toast.makeText(MoreActivity.this, R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MoreActivity.this, R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    alertDiaglog.setTitle(R.string.layout_mote_account_not_login);
                    alertDiaglog.show();
                }
            }
        });

        noticeBgValueText = (TextView) findViewById(R.id.txtview_notice_bg_value);
        // Same lookup as onResume. Setting it here fills the label before the first onResume.
        noticeBgValueText.setText(VariableManager.noticeBgTitles[VariableManager.getInstance().getNoticeBg()]);

        // Runs after every row above has decided its own visibility, so the owner-based rules take
        // effect last.
        updateSettingsVisibility();

        // Attached only now, after every switch's setChecked call, so restoring saved state
        // neither starts or stops services nor writes preferences.
        switchSetNotify.setOnCheckedChangeListener(checkChangeListener);
        switchSetVoice.setOnCheckedChangeListener(checkChangeListener);
        switchSetWifi.setOnCheckedChangeListener(checkChangeListener);
        switchSocketStatus.setOnCheckedChangeListener(checkChangeListener);

    }
}

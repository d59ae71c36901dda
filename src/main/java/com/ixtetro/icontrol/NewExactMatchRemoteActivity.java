/*
 * Guides the user through exact matching of an infrared remote. It asks a server for candidate
 * remotes one key type at a time, shows each candidate's first key, and records each yes or no
 * answer as ok or wrong IR marks in the shared PageInfo matchState. After each answer it moves to
 * the next candidate in remoteList, appends a fill batch when few candidates remain, or sends a
 * fresh query for the next key type that dataManager picks. When no key type is left, the remote
 * in remoteId is downloaded through UserDataUploader, whose callback posts a Message to
 * messageHandler, and it is then saved into the scene named by the intent. A broadcast receiver,
 * EventBus events and several dialogs feed the same flow, and initViews must run after
 * setContentView so the views exist before the first query.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.ConnectionUtil;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.LayoutStyle;
import com.elnotra.util.RemoteSettingsUploader;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.SpeechUtil;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.BluetoothHelper;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.ViewController;
import com.elnotra.view.remotelayout.FanRemoteLayout;
import com.elnotra.view.remotelayout.MatchKeyView;
import com.elnotra.view.remotelayout.MatchRemoteLayout;
import com.elnotra.voice.util.DisplayUtil;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.RemoteBatchCallback;
import com.ixtetro.callback.RemoteServerApi;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.callback.StringListCallback;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.KeyMarkInfo;
import com.ixtetro.remote.entity.OkMark;
import com.ixtetro.remote.entity.PageInfo;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.SearchCondition;
import com.ixtetro.remote.sync.RemoteEventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses fields that are not declared here, such as dataManager, deviceManager, popupView, app,
 * viewController and the button texts, so they come from IControlBaseActivity.
 */
public class NewExactMatchRemoteActivity extends IControlBaseActivity {

    /**
     * The candidate now on screen. Its position in remoteList drives advancing, the header counter
     * and isNearEnd, and it is the remote that finishMatch saves.
     */
    Remote currentRemote;
    /**
     * Appliance type read from the intent extra, with 1 as the default. It supplies the type name
     * in the header and the keywords for the fallback library search.
     */
    private int machineType;
    /**
     * State sent with every normal match request: appliance type, brand id, language, next key
     * type, failed key types, ok marks and wrong marks. Ok marks build up across key types, while
     * wrong marks are cleared whenever a key type is answered yes or given up.
     */
    PageInfo matchState;

    /**
     * Shown inside connectHelpLayout when no IR device is connected; refreshHeader attaches its
     * click handler.
     */
    ImageButton noIrButton;

    private Brand brand;

    /**
     * Key being tested on the shown candidate, normally that remote's first key. Confirm answers
     * and event 200 compare against its type.
     */
    RemoteKey currentKey;

    /**
     * View passed with event 200 when a key is pressed. showRemote shrinks it before swapping in
     * the next candidate, unless its key has type 800.
     */
    private View pendingKeyView;

    /**
     * Id of the remote to download once matching ends. It is set by showRemote and by recordOkKey
     * from the confirmed key's remote id.
     */
    String remoteId;

    /**
     * true表示为标准遥控器添加遥控器
     */
    private boolean addForStandard;

    /**
     * Help panel shown on the first no answer for a type 800 key and hidden with a fade when its
     * close image is tapped.
     */
    RelativeLayout infoLayout;
    /**
     * Yes/no bar. It is hidden whenever a candidate is shown or answered, and event 200 makes it
     * visible.
     */
    private LinearLayout confirmLayout;
    /**
     * Layout of the candidate on screen. It is removed from remoteContainer and rebuilt each time
     * a new candidate is shown.
     */
    RelativeLayout remoteLayout;
    RelativeLayout remoteContainer;

    /**
     * 匹配需要多次发送请求，逐步返回结果，此处暂存获得的遥控器列表
     */
    List<Remote> remoteList;

    private TextView machineTypeText;

    private ImageButton helpButton;

    /**
     * Registered in initViews, then unregistered and set to null in onDestroy.
     */
    private BroadcastReceiver statusReceiver;

    RelativeLayout connectHelpLayout;

    /**
     * Dialog shown when matching fails without a network. The connectivity branch of
     * statusReceiver restarts matching only while this dialog is showing.
     */
    CustomDialog netDialog;

    /**
     * Created in initViews on the UI thread, so results that download callbacks post here are
     * handled on that thread. The download callback checks it for null before sending.
     */
    Handler messageHandler;

    /**
     * Most recent type 800 key shown. showRemote appends it to each candidate whose shown key is a
     * different object.
     */
    private RemoteKey matchKey;

    /**
     * Keeps the assist dialog in advanceAfterKey to at most one appearance per activity.
     */
    private boolean assistShown = false;

    /**
     * True until the first match reply other than 6001. An empty first reply sends the user to the
     * library or the network dialog instead of giving up a key type.
     */
    boolean firstQuery = true;

    /**
     * Whether another fill batch may still bring results. An empty fill reply clears it and
     * recordOkKey sets it again; at the end of the list it decides between a fill request and
     * giving up the key type.
     */
    boolean retryAllowed = true;

    BluetoothHelper voiceHelper = new BluetoothHelper();

    /**
     * Set once the info panel has been shown for a type 800 key, so the next no answer advances
     * instead.
     */
    boolean helpShown = false;

    /**
     * Builds and registers the receiver for device light changes and connectivity. The yellow
     * light and screen-on actions are registered too, but they reach the default branch, which
     * does nothing.
     */
    private void registerReceivers() {
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "intent_action_red_light":
                        // A red light only refreshes the header, which shows the connect help when
                        // no device is connected.
                        refreshHeader();
                        break;
                    case "intent_action_green_light":
                        if (deviceManager == null) {
                            deviceManager = IrDeviceManager.getInstance();
                        }

                        // Switches the IR device into control mode; a state of 1 read back
                        // afterwards counts as success.
                        deviceManager.setDeviceMode(DeviceMode.control, false);

                        if (deviceManager.getDeviceState(DeviceMode.control) == 1) {
                            Logger.i("BaseActivity", "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
                            // Starts matching only when there is no candidate list yet, so a
                            // reconnect in the middle of matching keeps the current position.
                            if (remoteList == null || remoteList.size() == 0) {
                                queryMatch();
                            }
                        } else {
                            Logger.e("BaseActivity", "mBroadcastReceiver.....................设置模式失败!!!");
                        }

                        refreshHeader();

                        // The rotation hint appears only in portrait, only for the listed device
                        // types, and only until the user turns it off. An existing controller is
                        // reused with the new device type.
                        if (!VariableManager.getInstance().isRotateNoMoreNotify()) {
                            if (ScreenUtil.getOrientation() == Configuration.ORIENTATION_PORTRAIT
                                    && (IrDeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO
                                    || IrDeviceManager.getInstance().getDeviceType() == DeviceType.SMART_ZAZA
                                    || IrDeviceManager.getInstance().getDeviceType() == DeviceType.SUPER_ZAZA
                                    || IrDeviceManager.getInstance().getDeviceType() == DeviceType.POWER_ZAZA)) {
                                if (viewController == null) {
                                    viewController = new ViewController(NewExactMatchRemoteActivity.this, IrDeviceManager.getInstance().getDeviceType());
                                } else {
                                    viewController.setDeviceType(IrDeviceManager.getInstance().getDeviceType());
                                }
                                if (!viewController.isShowing()) {
                                    viewController.show();
                                }
                            }
                        }
                        DisplayUtil.setOrientation(NewExactMatchRemoteActivity.this, ScreenUtil.getOrientation());

                        break;

                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        Logger.w("BaseActivity", "mBroadcastReceiver.....................ConnectivityManager.CONNECTIVITY_ACTION");

                        // Only a network that returns while netDialog is showing restarts
                        // matching; other connectivity changes are ignored.
                        if (DeviceUtil.isNetworkAvailable()) {

                            if (netDialog != null && netDialog.isShowing()) {
                                Logger.i("BaseActivity", "mBroadcastReceiver.....................成功连接网络.....重置匹配");
                                netDialog.dismiss();
                                // Restarts the match from scratch: candidates, failed key types
                                // and ok marks are dropped. next_key is reset to 0 before
                                // dataManager picks the key type from this cleared state.
                                remoteList = null;
                                matchState.setFailedKeys(null);
                                matchState.setNext_key(0);
                                matchState.setNext_key(dataManager.getNextExactMatchingKeyType(matchState));
                                matchState.setOkMarks(null);

                                queryMatch();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_red_light");
        filter.addAction("intent_action_green_light");
        filter.addAction("intent_action_yellow_light");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(statusReceiver, filter);
    }

    /**
     * Shown when the model search triggered by received IR data finds nothing. The retry button
     * only closes the dialog and stops listening on voiceHelper; cancel treats the current key as
     * a no answer.
     */
    final void showNotFoundDialog() {

        final SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.assist_not_found_info);
        builder.setPositiveButton(R.string.assist_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();

                voiceHelper.stopListeningAsync();
            }
        });
        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();

                // Cancel acts like a no answer: the current key's marks become wrong marks and the
                // next candidate is shown.
                advanceAfterKey(currentKey);

                // When fewer than five candidates remain, a fill request goes out built from
                // matchState.clone(), with the first key of every remaining candidate added as
                // wrong. Example: with 8 candidates and the current one at index 4, 8 - 4 = 4 < 5,
                // so the keys at indices 4 to 7 are added and the reply is appended to remoteList.
                // If currentRemote is not in the list, oldIdx is -1 and no marks are added.
                if (isNearEnd()) {
                    PageInfo matchInfo = matchState.clone();
                    int idx = remoteList.indexOf(currentRemote);
                    int oldIdx = idx;
                    for (idx = oldIdx; idx < remoteList.size(); idx++) {
                        if (oldIdx >= 0) {
                            Remote rmt = remoteList.get(idx);
                            if (rmt != null && rmt.getKeys() != null && rmt.getKeys().size() > 0) {
                                RemoteKey k = rmt.getKeys().get(0);
                                addWrongMarks(matchInfo, k);
                            }
                        }
                    }

                    requestMatchKey(matchInfo, true);
                }
            }
        });

        builder.create().show();
    }

    /**
     * Offered on a no answer for the candidate at index 5, the sixth, when nothing is confirmed
     * yet. OK closes the dialog and stops voice listening; cancel answers no and may request a
     * fill batch, just like the confirm-no button.
     */
    private void showAssistDialog() {

        final SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.assist_title);
        builder.setMessage(R.string.assist_message);
        builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();

                voiceHelper.stopListeningAsync();
            }
        });
        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();

                // The key was already marked wrong when this dialog opened, and addWrongMarks
                // skips pairs that are already present. Because assistShown is now true, this call
                // does advance to the next candidate.
                advanceAfterKey(currentKey);

                if (isNearEnd()) {
                    PageInfo matchInfo = matchState.clone();
                    int idx = remoteList.indexOf(currentRemote);
                    int oldIdx = idx;
                    for (idx = oldIdx; idx < remoteList.size(); idx++) {
                        if (oldIdx >= 0) {
                            Remote rmt = remoteList.get(idx);
                            if (rmt != null && rmt.getKeys() != null && rmt.getKeys().size() > 0) {
                                RemoteKey k = rmt.getKeys().get(0);
                                addWrongMarks(matchInfo, k);
                            }
                        }
                    }

                    requestMatchKey(matchInfo, true);
                }
            }
        });

        builder.create().show();
    }

    /**
     * Builds the initial matchState from the intent. It must run before the first queryMatch,
     * because requests read the appliance type, brand and next key from it.
     */
    private void loadIntentParams() {

        matchState = new PageInfo();

        Intent intent = getIntent();
        machineType = intent.getIntExtra("intent_params_machine_type", 1);
        matchState.setAppliance_type(intent.getIntExtra("intent_params_machine_type", 1));

        String brandJson = intent.getStringExtra("intent_params_brand_json");

        // A missing, empty or unparseable brand JSON falls back to the brand from
        // BrandUtils.createAllBrand() instead of failing.
        if (brandJson == null || brandJson.equals("")) {
            brand = BrandUtils.createAllBrand();
        } else {
            try {
                brand = JSON.parseObject(brandJson, Brand.class);
            } catch (Exception e) {
                brand = BrandUtils.createAllBrand();
            }
        }
        matchState.setBrand_id(brand.getId());

        matchState.setLang(Language.getSystemDefault().value());

        // dataManager chooses next_key from the state built so far. A value of -1 later means no
        // key type is left.
        matchState.setNext_key(dataManager.getNextExactMatchingKeyType(matchState));
    }

    /**
     * Sends a normal, non-fill request with matchState; the reply replaces remoteList.
     */
    final void queryMatch() {

        requestMatchKey(matchState, false);
    }

    /**
     * Downloads the remote in remoteId unless dataManager already knows its name, then routes the
     * outcome to messageHandler. Success sends 1101 with the remote as JSON, result 6 sends 1122,
     * and any other failure sends 1102. Nothing happens when remoteId is null.
     */
    private void loadMatchedRemote() {
        Logger.d("BaseActivity", "loadMatchedRemote............");
        if (remoteId != null) {

            if (!popupView.isShowing())
                popupView.show();

            // A remote already stored locally skips the download and is saved at once.
            if (dataManager.hasRemoteName(remoteId)) {
                finishMatch(remoteId);
            } else {
                Logger.d("BaseActivity", "loadMatchedRemote............发起请求...........");
                RemoteServerApi userDataUploader = new UserDataUploader(this);

                SpeechUtil.speak(getString(R.string.voice_tip_download), null);

                userDataUploader.loadRemote(remoteId, new RemoteLoadCallback() {

                    @Override
                    public void onRemoteLoaded(int result, Remote remote) {
                        // The result travels as a Message, so the UI work in messageHandler runs
                        // on that handler's thread whatever thread invokes this callback.
                        Message msg = Message.obtain();

                        if (result == 0 && remote != null) {

                            RemoteSettingsUploader.getInstance(getApplicationContext()).syncRemote(remote);

                            ForenoticeDao.getInstance(IControlApplication.getAppContext()).loadCityForenotices(remote);
                            Logger.i("BaseActivity", "loadMatchedRemote...........onDownloaded...........remote.id=" + remote.getId());

                            // A model starting with tjcn or tjp that is not stored yet gets a
                            // generated three-digit serial as its model. arg1 is set to 1009,
                            // which makes the handler ask for the real serial number.
                            if (remote.getModel() != null && (remote.getModel().indexOf("tjcn") == 0 || remote.getModel().indexOf("tjp") == 0)
                                    && !dataManager.isRemoteExisting(remote)) {
                                msg.arg1 = 1009;

                                AppPreferences appPref = AppPreferences.getInstance();
                                // Counter kept in shared preferences. It is incremented and
                                // written back so the next such remote gets the next number.
                                int cur_sn = appPref.getSharedPreferences().getInt("vaiable_auto_match_new_sn", 0);
                                cur_sn++;
                                String new_sn = "";
                                // Pads to three digits: 7 becomes "007", 42 becomes "042", and 123
                                // or more is used unchanged.
                                if (cur_sn < 10) {
                                    new_sn = "00" + cur_sn;
                                } else if (cur_sn >= 10 && cur_sn < 100) {
                                    new_sn = "0" + cur_sn;
                                } else {
                                    new_sn = "" + cur_sn;
                                }

                                remote.getName();

                                remote.setModel(new_sn);

                                Logger.e("BaseActivity", "loadMatchedRemote.........new_sn=" + new_sn);

                                appPref.getSharedPreferences().edit().putInt("vaiable_auto_match_new_sn", cur_sn).apply();
                            }

                            Logger.d("BaseActivity", "保存下载的数据....");
                            // Key positions are repaired before currentRemote is set and before
                            // the remote is serialised into the message.
                            dataManager.repairKeyPositions(remote, false);
                            currentRemote = remote;

                            Logger.d("BaseActivity", "设置结果消息类型 -> MSG_GET_MATCH_CONTROLLER_OK");
                            msg.what = 1101;

                            Bundle data = new Bundle();
                            // The remote travels as JSON under the key MACHINE, and the 1101
                            // branch of the handler parses it back.
                            data.putString("MACHINE", JSON.toJSONString(remote));
                            msg.setData(data);
                            AnalyticsEvents.trackFunnelDownloadRemoteForExactMatch(getApplicationContext());
                        } else {
                            if (result == 6) {
                                msg.what = 1122;
                            } else {
                                msg.what = 1102;
                            }
                        }
                        Logger.v("BaseActivity", "发送结果消息 -> msg.what=" + msg.what);
                        if (messageHandler != null)
                            messageHandler.sendMessage(msg);
                    }
                });
            }
        }
    }

    /**
     * Hides the yes/no bar before the download so no further answers can arrive during it.
     */
    private void hideConfirmAndLoad() {
        confirmLayout.setVisibility(View.GONE);
        loadMatchedRemote();
    }

    /**
     * Ends a query round. With at least one ok mark the matched remote is downloaded; otherwise
     * the no-match path runs.
     */
    final void handleMatchResult() {
        if (matchState.getOkMarks() != null && matchState.getOkMarks().size() > 0) {
            hideConfirmAndLoad();
        } else {
            showNoNetDialog();
        }
    }

    /**
     * Handles a match that found nothing. Without a network it shows a non-cancellable dialog with
     * Wi-Fi and mobile-data toggles, whose only button cancels the activity. With a network it
     * starts another screen and finishes this one.
     */
    final void showNoNetDialog() {
        confirmLayout.setVisibility(View.GONE);

        if (!DeviceUtil.isNetworkAvailable()) {
            final SheetDialogBuilder builder = new SheetDialogBuilder(this);
            builder.setTitle(R.string.exact_match_notice_no_net);

            View v = getLayoutInflater().inflate(R.layout.dialog_match_remotes_open_net, null);
            final ToggleButton wifiNetBtn = (ToggleButton) v.findViewById(R.id.togglebtn_open_net_wifi);
            final ToggleButton gsmNetBtn = (ToggleButton) v.findViewById(R.id.togglebtn_open_net_gsm);
            View wifiLayout = v.findViewById(R.id.rlayout_open_net_wifi);
            View gsmLayout = v.findViewById(R.id.rlayout_open_net_gsm);

            wifiLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    // Tapping the row flips the toggle, which fires its checked-change listener
                    // below.
                    if (!wifiNetBtn.isChecked()) {
                        wifiNetBtn.setChecked(true);
                    } else {
                        wifiNetBtn.setChecked(false);
                    }
                }
            });
            gsmLayout.setOnClickListener(new ThrottledClickListener() {

                @Override
                public void doClick(View v) {

                    if (!gsmNetBtn.isChecked()) {
                        gsmNetBtn.setChecked(true);
                    } else {
                        gsmNetBtn.setChecked(false);
                    }
                }
            });

            wifiNetBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    View imgview_open_net_wifi_state = v.findViewById(R.id.imgview_open_net_wifi_state);
                    if (isChecked) {
                        imgview_open_net_wifi_state.setBackgroundResource(R.drawable.anim_open_wifi);
                        AnimationDrawable animationDrawable = (AnimationDrawable) imgview_open_net_wifi_state.getBackground();

                        // The toggle is disabled once switched on, so enabling is not triggered
                        // again. When the network comes up, the connectivity receiver dismisses
                        // this dialog and restarts matching.
                        wifiNetBtn.setEnabled(false);

                        Logger.w("BaseActivity", "showFailureNotice..............尝试打开wifi");
                        if (!animationDrawable.isRunning())
                            animationDrawable.start();

                        DeviceUtil.enableWifi(getApplicationContext());
                    } else {
                        imgview_open_net_wifi_state.setBackgroundResource(R.drawable.img_open_wifi1);

                        DeviceUtil.disableWifi(getApplicationContext());
                    }
                }
            });

            gsmNetBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    View imgview_open_net_gsm_state = v.findViewById(R.id.imgview_open_net_gsm_state);
                    if (isChecked) {
                        imgview_open_net_gsm_state.setBackgroundResource(R.drawable.anim_open_gsm);
                        AnimationDrawable animationDrawable = (AnimationDrawable) imgview_open_net_gsm_state.getBackground();

                        gsmNetBtn.setEnabled(false);

                        Logger.w("BaseActivity", "showFailureNotice..............尝试打开 GSM网络");
                        if (!animationDrawable.isRunning())
                            animationDrawable.start();

                        DeviceUtil.setGsmEnabled(getApplicationContext(), true);
                    } else {
                        imgview_open_net_gsm_state.setBackgroundResource(R.drawable.img_open_gsm1);

                        DeviceUtil.setGsmEnabled(getApplicationContext(), false);
                    }
                }
            });

            builder.setCustomView(v);

            builder.setPositiveButton(R.string.exact_match_notice_no_net_dialog_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_CANCELED);
                            finish();
                            dialog.dismiss();
                        }
                    }
            );

            netDialog = builder.create();
            // Not cancellable, so the dialog ends only through the close button or through the
            // connectivity receiver once a network is available.
            netDialog.setCancelable(false);
            netDialog.setCanceledOnTouchOutside(false);
            netDialog.show();
        } else {

            // On the first query there were no candidates at all, so the missing model is reported
            // and the user is sent to the remote library with default database 11. The brand name
            // comes first in the keywords, then the type name; brand ids 0 and -1 add no brand
            // name.
            if (firstQuery) {
                new GeneralClient(getApplicationContext()).reportMissingModel(
                        machineType,
                        brand.getId(),
                        null);

                String keywords = "";
                if (brand != null && brand.getId() != 0L && brand.getId() != -1L)
                    keywords += BrandUtils.getBrandName(brand, Language.getSystemDefault());
                keywords += RemoteUtils.getMachineTypeName(machineType);
                Intent intent = new Intent(this, RemotesLibActivity.class);
                intent.putExtra("intent_params_default_db", 11);
                intent.putExtra("intent_params_scene_id", getIntent().getIntExtra("intent_params_scene_id", -1));
                intent.putExtra("intent_params_keywords", keywords);
                startActivity(intent);

                finish();
            } else {
                // After later queries, the failure screen receives the original type, brand and
                // scene extras.
                Intent intent = new Intent(this, ExactMatchFailedActivity_.class);
                intent.putExtra("intent_params_machine_type", getIntent().getIntExtra("intent_params_machine_type", 1));
                intent.putExtra("intent_params_brand_json", getIntent().getStringExtra("intent_params_brand_json"));
                intent.putExtra("intent_params_scene_id", getIntent().getIntExtra("intent_params_scene_id", -1));
                startActivity(intent);
            }
            finish();
        }
    }


    /**
     * True when fill batches are still allowed and fewer than five candidates remain, counting the
     * current one. Example: with 10 candidates, index 6 gives 4, so true; index 5 gives 5, so
     * false. If currentRemote is not in the list, indexOf returns -1 and the test becomes size + 1
     * < 5, which holds only for lists of at most three.
     */
    final boolean isNearEnd() {
        boolean ret = false;

        if (retryAllowed && remoteList != null) {
            int idx = remoteList.indexOf(currentRemote);

            if (remoteList != null && remoteList.size() - idx < 5) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Gives up the current key type: it joins the failed keys, its collected wrong marks are
     * dropped, and dataManager picks the next type, which may be -1 when none is left.
     */
    final void markKeyFailed() {
        int k = matchState.getNext_key();
        if (matchState.getFailedKeys() == null) {
            matchState.setFailedKeys(new ArrayList<Integer>());
        }
        if (matchState.getWrongMarks() != null) {
            matchState.setWrongMarks(null);
        }
        matchState.getFailedKeys().add(Integer.valueOf(k));
        k = dataManager.getNextExactMatchingKeyType(matchState);
        matchState.setNext_key(k);
    }

    /**
     * Adds the IR marks of the remote's first type 800 key to pageInfo's wrong marks. Marks of 0
     * and pairs already present are skipped, and a remote without keys or without such a key adds
     * nothing.
     */
    private void addWrongMarksFromRemote(PageInfo pageInfo, Remote remote) {

        List<RemoteKey> keys = remote.getKeys();
        if (keys == null || keys.size() == 0)
            return;

        RemoteKey key = null;
        for (RemoteKey k : keys) {
            if (k.getType() == 800) {
                key = k;
                break;
            }
        }

        if (key != null && key.getInfrareds() != null && key.getInfrareds().size() != 0) {
            for (Infrared infrared : key.getInfrareds()) {
                if (infrared != null && infrared.getIr_mark() != 0) {
                    Logger.i("BaseActivity", "addWrongKey.............infrared.Ir_mark = " + infrared.getIr_mark());
                    boolean found = false;
                    if (pageInfo.getWrongMarks() != null && pageInfo.getWrongMarks().size() != 0)
                        for (OkMark okMark : pageInfo.getWrongMarks()) {
                            if (okMark.getKey_type() == infrared.getKey_type()
                                    && okMark.getIr_mark() == infrared.getIr_mark()) {
                                found = true;
                                break;
                            }
                        }
                    if (!found) {
                        if (pageInfo.getWrongMarks() == null) {
                            pageInfo.setWrongMarks(new ArrayList<OkMark>());
                        }
                        OkMark okMark = new OkMark();
                        okMark.setKey_type(infrared.getKey_type());
                        okMark.setIr_mark(infrared.getIr_mark());
                        pageInfo.getWrongMarks().add(okMark);
                    }
                }
            }
        }
    }

    /**
     * Same deduplicated merge as addWrongMarksFromRemote, but for a given key. A null key, or one
     * without infrareds, adds nothing after being logged.
     */
    private void addWrongMarks(PageInfo info, RemoteKey key) {
        Logger.d("BaseActivity", "addWrongKey.............key = " + JsonUtil.toJSONString(key));

        if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0)
            return;

        for (Infrared infrared : key.getInfrareds()) {
            if (infrared != null && infrared.getIr_mark() != 0) {
                Logger.i("BaseActivity", "addWrongKey.............infrared.Ir_mark = " + infrared.getIr_mark());
                // A mark is a duplicate only when both its key type and its IR mark are equal to
                // an existing entry.
                boolean found = false;
                if (info.getWrongMarks() != null && info.getWrongMarks().size() != 0)
                    for (OkMark okMark : info.getWrongMarks()) {
                        if (okMark.getKey_type() == infrared.getKey_type()
                                && okMark.getIr_mark() == infrared.getIr_mark()) {
                            found = true;
                            break;
                        }
                    }
                if (!found) {
                    if (info.getWrongMarks() == null) {
                        info.setWrongMarks(new ArrayList<OkMark>());
                    }
                    OkMark okMark = new OkMark();
                    okMark.setKey_type(infrared.getKey_type());
                    okMark.setIr_mark(infrared.getIr_mark());
                    info.getWrongMarks().add(okMark);
                }
            }
        }
    }

    /**
     * Sends one match request built from pageInfo. A fill request runs without the loading dialog
     * and appends its reply to remoteList; a normal request replaces remoteList and decides what
     * to show. A next key of -1 skips the request and ends the round.
     */
    private void requestMatchKey(PageInfo pageInfo, final boolean fillMode) {

        int key = pageInfo.getNext_key();

        Log.e("123456", "NextKey = " + key);

        if (key == -1) {
            handleMatchResult();
        } else {
            if (!fillMode) {
                if (popupView == null) {
                    popupView = new LoadingDialog(this, R.style.CustomProgressDialog);
                    popupView.setMessageResId(R.string.public_loading);
                }

                if (!popupView.isShowing())
                    popupView.show();
            }
            new UserDataUploader(this).matchRemotes(pageInfo, new RemoteBatchCallback() {

                @Override
                public void onRemoteBatch(int ret, List<Remote> remotes) {

                    // The reply can arrive after the activity is destroyed, in which case it is
                    // dropped.
                    if (isDestroyed())
                        return;

                    // Code 6001 ends the round in the same way as an exhausted key list.
                    if (ret == 6001) {
                        handleMatchResult();
                    } else {
                        List<Remote> blacklisted = new ArrayList<>();
                        // When the model search has supplied ids, only remotes with those ids are
                        // kept. Every other remote is removed and its type 800 marks go into
                        // matchState's wrong marks; with an empty id list nothing is filtered.
                        if (excludedRemoteIds != null && excludedRemoteIds.size() > 0 && remotes != null && remotes.size() > 0) {
                            for (Remote r : remotes) {
                                if (!excludedRemoteIds.contains(r.getId())) {
                                    blacklisted.add(r);

                                    addWrongMarksFromRemote(matchState, r);
                                }
                            }

                            remotes.removeAll(blacklisted);
                        }

                        if (!fillMode) {
                            remoteList = remotes;

                            if (remotes != null && remotes.size() > 0) {
                                if (IrDeviceManager.getInstance().isDevConnected()) {
                                    // With a device connected, the user tests the first candidate.
                                    // A single candidate after earlier ok answers is instead
                                    // accepted at once, and the next key type is queried.
                                    if (remotes.size() == 1 && matchState.getOkMarks() != null && matchState.getOkMarks().size() > 0) {
                                        recordOkKey(remotes.get(0).getKeys().get(0));
                                        queryMatch();
                                    } else {

                                        if (popupView != null && popupView.isShowing())
                                            popupView.dismiss();

                                        showRemote(remotes.get(0));
                                    }
                                } else {
                                    // Without a device nothing can be tested, so the first
                                    // candidate's first key is taken as ok and matching continues
                                    // with the next key type.
                                    recordOkKey(remotes.get(0).getKeys().get(0));
                                    queryMatch();
                                }
                            } else {
                                // An empty reply to the first query goes to the no-match path.
                                // Later empty replies give up the current key type and query the
                                // next one.
                                if (firstQuery) {
                                    showNoNetDialog();
                                } else {
                                    markKeyFailed();
                                    queryMatch();
                                }
                            }
                        } else {

                            if (popupView != null && popupView.isShowing())
                                popupView.dismiss();

                            if (remotes != null && remotes.size() > 0) {
                                remoteList.addAll(remotes);
                            } else {
                                // An empty fill reply stops further fill requests until
                                // recordOkKey allows them again.
                                retryAllowed = false;
                            }
                        }
                        // Cleared after any reply other than 6001, fill replies included.
                        firstQuery = false;
                    }
                }
            });
        }
    }

    /**
     * Shows the remote's first key for testing. When a pressed key view of a type other than 800
     * is pending, that view shrinks for 400 ms first, and the previous candidate's layout is
     * swapped out only when the animation ends.
     */
    final void showRemote(final Remote remote) {
        confirmLayout.setVisibility(View.GONE);
        if (remote.getKeys() != null && remote.getKeys().size() > 0) {
            currentKey = remote.getKeys().get(0);
        }
        // Each time the shown key has type 800 it becomes matchKey; other candidates then get
        // matchKey appended to their key list.
        if (currentKey.getType() == 800) {
            matchKey = currentKey;
        }

        if (matchKey != null && matchKey != currentKey) {
            remote.getKeys().add(matchKey);
        }

        currentRemote = remote;
        remoteId = remote.getId();
        if (remoteLayout != null) {
            // Scales from full size to zero around the view's centre. The layout swap waits for
            // the end callback so the shrink stays visible.
            Animation anim = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(400);

            if (pendingKeyView != null && pendingKeyView instanceof MatchKeyView && ((MatchKeyView) pendingKeyView).getKey().getType() != 800) {
                pendingKeyView.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        remoteContainer.removeView(remoteLayout);

                        addRemoteLayout(remote);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                remoteContainer.removeView(remoteLayout);

                addRemoteLayout(remote);
            }
        } else {
            // With no layout on screen yet, the first candidate's layout is added directly.
            addRemoteLayout(remote);
        }
    }

    /**
     * Layout id 30 gets a FanRemoteLayout set to the current key's function type, initialised only
     * after it is added. Any other id gets a MatchRemoteLayout with setShowAllKeys(false) and the
     * current key highlighted. Inserting at index 0 keeps later children of remoteContainer drawn
     * above it.
     */
    final void addRemoteLayout(Remote remote) {
        DataBaseManager.getInstance().ensureKeyLayouts(remote);
        Log.e("123456", "type = " + remote.getType());
        if (remote.getLayout_id() == 30) {
            DataBaseManager.getInstance().ensureKeyLayouts(remote);
            remoteLayout = new FanRemoteLayout(this, remote, null, true);
            ((FanRemoteLayout) remoteLayout).setFunctionType(currentKey.getType());
            remoteContainer.addView(remoteLayout, 0);
            ((FanRemoteLayout) remoteLayout).initViews();
        } else {
            remoteLayout = new MatchRemoteLayout(this, remote, null);
            ((MatchRemoteLayout) remoteLayout).setShowAllKeys(false);
            ((MatchRemoteLayout) remoteLayout).highlightKey(currentKey.getId());
            ((MatchRemoteLayout) remoteLayout).show(LayoutStyle._default);
            remoteContainer.addView(remoteLayout, 0);
        }

        // The header counter changes with each candidate, so it is refreshed here.
        refreshHeader();
    }

    /**
     * Saves the matched remote into the scene given by the intent's scene id. If that scene
     * already holds a remote with this id, the user must enter a non-blank new name before it is
     * saved again. Without a scene, the remote is stored and a new-scene screen opens with its id.
     * A null id returns right after the tracking call.
     */
    final void finishMatch(String id) {

        if (!IrDeviceManager.getInstance().isDevConnected()) {
            TrackingEvents.trackDownloadDefaultRemote();
        }

        if (id == null) {
            return;
        }

        // 将遥控器保存到数据库，添加到场景并更新配置
        int sceneId = getIntent().getIntExtra("intent_params_scene_id", -1);

        Room room = RemoteStateManager.getInstance().getSceneById(sceneId);

        Logger.w("BaseActivity", "finishMatch..............TCL_FP.....room_number = " + getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
        if (room != null) {
            Logger.d("BaseActivity", "connect the scene and the controller..");

            // Checks for a duplicate by comparing ids across the room's remotes.
            boolean existed = false;
            for (Remote r : room.getRemotes()) {
                if (r.getId().equals(id)) {
                    existed = true;
                    break;
                }
            }

            if (existed) {
                IControlApplication.getOrCreateInstance().completeFirstAddRemote();

                final SheetDialogBuilder builder = new SheetDialogBuilder(this);
                View v = LayoutInflater.from(NewExactMatchRemoteActivity.this).inflate(R.layout.repeat_remote_download, null);
                final EditText text = (EditText) v.findViewById(R.id.EditView_dialog_repeat_remote);

                builder.setTitle(R.string.public_dialog_tittle_notice);
                builder.setCustomView(v);

                builder.setNegativeButton(okButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank or whitespace-only name keeps the dialog open and shows a toast.
                        if (text.getText() != null && !text.getText().toString().trim().equals("")) {
                            currentRemote.setName(text.getText().toString().trim());
                            DataBaseManager.getInstance().saveRemoteToScene(room, currentRemote);
                            RemoteEventTracker.INSTANCE.track(1);
                            finishToScene(room);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(NewExactMatchRemoteActivity.this, R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setPositiveButton(cancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });

                builder.create().show();
            } else {
                Remote remote = currentRemote;

                // Key positions and default positions are filled in before the remote is saved to
                // the room.
                dataManager.fillKeyPositions(remote);
                dataManager.fillDefaultPositions(remote);

                Logger.i("BaseActivity", "finishMatch...........Device = " + DeviceUtil.getDevice());

                dataManager.saveRemoteToScene(room, remote);
                RemoteEventTracker.INSTANCE.track(2);
                app.saveRoomId(room.getNo(), remote.getId());

                IControlApplication.getInstance().saveDisplayedRemoteType(0);

                // If the total is exactly one remote after saving, this counts as the first remote
                // added.
                if (RemoteStateManager.getInstance().getAllRemotes().size() == 1) {
                    IControlApplication.getOrCreateInstance().markFirstAddRemote();
                }

                finishToScene(room);
            }
        } else {
            Logger.d("BaseActivity", "go to create a new scene ...");

            IControlApplication.getOrCreateInstance().markFirstAddRemote();

            // stored, as the wanted-remote screen stores its remote, for the new room to take it by its id
            dataManager.saveOrUpdateDownloadedRemote(currentRemote);
            Intent intent = new Intent(this, AddSceneActivity.class);
            intent.putExtra("intent_params_selected_remote_id", id);
            intent.putExtra("intent_params_selected_remote_skin", Theme.white.value());
            startActivity(intent);
            finish();
        }
    }

    private void selectKey(Remote remote, RemoteKey key) {
        currentKey = key;
        selectRemote(remote, key);
    }

    private void selectRemote(Remote remote, RemoteKey key) {
        currentRemote = remote;

        showRemote(remote);
    }

    /**
     * Leaves matching after a save. In the timer flow all foreground activities are closed.
     * Otherwise the device mode is set to 3, the remote screen or the standard remote manager
     * starts, the earlier brand and type pickers are closed, remotes of type 2 get a state from
     * createAirState, and refresh broadcasts go out.
     */
    final void finishToScene(Room room) {

        Intent intent;
        if (addForStandard) {
            intent = new Intent(NewExactMatchRemoteActivity.this, StandardRemoteManagerActivity.class);
        } else {
            intent = new Intent(NewExactMatchRemoteActivity.this, BaseRemoteActivity.class);
            // CLEAR_TOP returns to an existing instance of the remote screen in the task instead
            // of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (getIntent().getBooleanExtra("select_remote_for_timer", false)) {
            IControlApplication.getOrCreateInstance().finishForegroundActivities();
        } else {
            DeviceManager.getInstance().setMode(3);

            startActivity(intent);
            if (BrandSelectActivity.instance != null) {
                BrandSelectActivity.instance.finish();
                BrandSelectActivity.instance = null;
            }
            if (MachineTypeSelectActivity.instance != null) {
                MachineTypeSelectActivity.instance.finish();
                MachineTypeSelectActivity.instance = null;
            }

            if (currentRemote.getType() == 2) {
                RemoteStateManager.getInstance().createAirState(room, currentRemote);
            }

            broadcastAddControllerFinished();
            broadcastRefreshSceneInfo(room.getNo());

            finish();
        }

        // Without a connected device, the remote's IR tip count grows; with one, the tip is
        // switched off for it.
        if (!deviceManager.isDevConnected()) {
            TipPreferences.increaseIrTipCount(currentRemote.getId());
        } else {
            TipPreferences.disableIrTip(currentRemote.getId());
        }

        String noIRMachineId = getIntent().getStringExtra("intent_params_no_ir_machine");
        // When this match replaces a remote without IR, that remote is removed from the room in
        // both stores, and its room config, widget entry and tip are deleted.
        if (noIRMachineId != null && !TextUtils.isEmpty(noIRMachineId)) {
            Remote noIRMachine = DataBaseManager.getInstance().loadRemote(noIRMachineId);

            new RoomDbHelper().removeRemoteFromRoom(noIRMachineId, room);
            RemoteStateManager.getInstance().removeRemoteFromScene(room, noIRMachine);

            DataBaseManager.getInstance().deleteRoomConfig(noIRMachineId);

            VariableManager.getInstance().removeWidgetRemoteId(noIRMachineId);

            TipPreferences.removeIrTip(noIRMachineId);
        }

        finish();
    }

    /**
     * Records a yes answer for key. Its remote becomes remoteId, each non-zero mark not yet
     * present is added to the ok marks, wrong marks are cleared, and dataManager chooses the next
     * key type. It always re-allows fill requests and hides the yes/no bar; a null key or one
     * without infrareds changes only those two.
     */
    final void recordOkKey(RemoteKey key) {
        retryAllowed = true;
        confirmLayout.setVisibility(View.GONE);
        if (key != null && key.getInfrareds() != null && key.getInfrareds().size() != 0) {

            remoteId = key.getRemote_id();

            for (Infrared infrared : key.getInfrareds()) {
                if (infrared != null && infrared.getIr_mark() != 0) {
                    boolean found = false;
                    if (matchState.getOkMarks() != null && matchState.getOkMarks().size() != 0)
                        for (OkMark okMark : matchState.getOkMarks()) {
                            // This loop does not stop at the first match, but found ends up true
                            // whenever any equal pair exists.
                            if (okMark.getIr_mark() == infrared.getIr_mark()
                                    && okMark.getKey_type() == infrared.getKey_type()) {
                                found = true;
                            }
                        }
                    if (!found) {
                        if (matchState.getOkMarks() == null) {
                            matchState.setOkMarks(new ArrayList<OkMark>());
                        }
                        OkMark okMark = new OkMark();
                        okMark.setKey_type(infrared.getKey_type());
                        okMark.setIr_mark(infrared.getIr_mark());
                        matchState.getOkMarks().add(okMark);
                    }
                }
            }
            matchState.setWrongMarks(null);

            int next_key = dataManager.getNextExactMatchingKeyType(matchState);
            matchState.setNext_key(next_key);
        }
    }

    private void markKeyWrong(RemoteKey key) {
        addWrongMarks(matchState, key);
    }

    /**
     * Handles a no answer. The key's marks become wrong marks, then either the assist dialog
     * appears or the next candidate whose first key has infrareds is shown. A candidate without
     * usable keys is skipped by calling this method with null, which adds no marks and continues
     * from that candidate's index. Example: with 8 candidates and the current at index 2, index 3
     * is shown; at index 7 the end-of-list branch runs.
     */
    final void advanceAfterKey(RemoteKey key) {
        markKeyWrong(key);

        int idx = -1;
        if (remoteList != null && remoteList.size() > 0) {
            idx = remoteList.indexOf(currentRemote);
        }

        // Applies once, only for the candidate at index 5, only while nothing is confirmed and the
        // device is usable. In that case this call stops without advancing.
        if (!assistShown && idx == 5 && (matchState.getOkMarks() == null || matchState.getOkMarks().size() == 0) && IrDeviceManager.getInstance().isDevUsable()) {
            assistShown = true;

            showAssistDialog();
        } else {
            if (idx >= 0 && idx < remoteList.size() - 1) {
                idx++;
                Remote remote = remoteList.get(idx);
                currentRemote = remote;
                if (remote != null && remote.getKeys() != null && remote.getKeys().size() > 0) {
                    RemoteKey k = remote.getKeys().get(0);
                    if (k != null && k.getInfrareds() != null && k.getInfrareds().size() > 0) {
                        selectKey(remote, k);
                    } else {
                        advanceAfterKey(null);
                    }
                } else {
                    advanceAfterKey(null);
                }
            } else {
                // At the end of the list, a fill batch is appended if more results may still come.
                // Otherwise the key type is given up (markKeyFailed) and a normal query is sent
                // with matchState for the next one.
                if (retryAllowed) {
                    requestMatchKey(matchState, true);
                } else {
                    markKeyFailed();
                    requestMatchKey(matchState, false);
                }
            }
        }
    }

    /**
     * Called from onCreate after setContentView. It registers the receiver, binds the views, reads
     * the intent into matchState, starts the first query, and wires the info panel, the yes and no
     * controls, and the download result handler. loadIntentParams must come before queryMatch.
     */
    @Override
    protected void initViews() {
        registerReceivers();

        TextView text = (TextView) findViewById(R.id.txtInfo);

        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.auto_match_header_note);
        machineTypeText = (TextView) findViewById(R.id.txtMachineType);
        helpButton = (ImageButton) findViewById(R.id.imgbtn_help);
        RelativeLayout confirmNo = (RelativeLayout) findViewById(R.id.layoutConfirmNo);
        RelativeLayout confirmYes = (RelativeLayout) findViewById(R.id.layoutConfirmYes);
        RelativeLayout header = (RelativeLayout) findViewById(R.id.layoutHeader);
        confirmLayout = (LinearLayout) findViewById(R.id.layoutConfirm);
        remoteContainer = (RelativeLayout) findViewById(R.id.layoutRemote);
        infoLayout = (RelativeLayout) findViewById(R.id.layoutInfo);
        infoLayout.setVisibility(View.GONE);
        ImageView infoView = (ImageView) findViewById(R.id.imgDel);

        connectHelpLayout = (RelativeLayout) findViewById(R.id.rlayout_connect_help);
        noIrButton = (ImageButton) findViewById(R.id.imgbtn_no_ir);

        refreshHeader();

        setLeftButtonListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NewExactMatchRemoteActivity.this.onBackPressed();
                    }
                }
        );
        hideRightButton();

        loadIntentParams();

        text.setText(getString(R.string.exact_match_notice2, RemoteUtils.getMachineTypeName(machineType)));

        queryMatch();
        // Hidden right after the query starts; event 200 shows it again once a key is pressed.
        confirmLayout.setVisibility(View.GONE);

        infoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation anim = android.view.animation.AnimationUtils.loadAnimation(NewExactMatchRemoteActivity.this,
                        R.anim.popup_fade_out);
                anim.setDuration(400);

                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        infoLayout.setVisibility(View.GONE);
                    }
                });
                infoLayout.startAnimation(anim);
            }
        });

        confirmYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isFastClick filters double taps so a single answer is not recorded twice.
                if (!ConnectionUtil.isFastClick()) {
                    // A yes records the key's marks and immediately queries the next key type.
                    recordOkKey(currentKey);
                    queryMatch();
                }
            }
        });

        confirmNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ConnectionUtil.isFastClick()) {
                    // For a type 800 key the first no only shows the info panel. Every no answer
                    // after that advances like any other key.
                    if (currentKey.getType() == 800) {
                        if (!helpShown) {
                            helpShown = true;
                            infoLayout.setVisibility(View.VISIBLE);
                            Animation anim = android.view.animation.AnimationUtils.loadAnimation(NewExactMatchRemoteActivity.this,
                                    R.anim.popup_fade_in);
                            anim.setDuration(400);
                            infoLayout.startAnimation(anim);
                        } else {
                            advanceAfterKey(currentKey);

                            // Same near-end fill request as in the dialogs: the remaining
                            // candidates' first keys go in as wrong marks, so the fill batch
                            // brings new ones.
                            if (isNearEnd()) {
                                PageInfo matchInfo = matchState.clone();
                                int idx = remoteList.indexOf(currentRemote);
                                int oldIdx = idx;
                                for (idx = oldIdx; idx < remoteList.size(); idx++) {
                                    if (oldIdx >= 0) {
                                        Remote rmt = remoteList.get(idx);
                                        if (rmt != null && rmt.getKeys() != null && rmt.getKeys().size() > 0) {
                                            RemoteKey k = rmt.getKeys().get(0);
                                            addWrongMarks(matchInfo, k);
                                        }
                                    }
                                }

                                requestMatchKey(matchInfo, true);
                            }
                        }
                    } else {
                        advanceAfterKey(currentKey);

                        // Near the end of the list, a fill batch is requested with the remaining
                        // candidates' first keys added as wrong marks.
                        if (isNearEnd()) {
                            PageInfo matchInfo = matchState.clone();
                            int idx = remoteList.indexOf(currentRemote);
                            int oldIdx = idx;
                            for (idx = oldIdx; idx < remoteList.size(); idx++) {
                                if (oldIdx >= 0) {
                                    Remote rmt = remoteList.get(idx);
                                    if (rmt != null && rmt.getKeys() != null && rmt.getKeys().size() > 0) {
                                        RemoteKey k = rmt.getKeys().get(0);
                                        addWrongMarks(matchInfo, k);
                                    }
                                }
                            }

                            requestMatchKey(matchInfo, true);
                        }
                    }
                }
            }

        });

        // Handles results posted by loadMatchedRemote and other senders. Each branch first closes
        // the loading dialog, and every message is dropped once the activity is destroyed.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isDestroyed())
                    return;

                // Codes 102 and 3001 both end the round through handleMatchResult.
                if (msg.what == 102) {
                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();

                    handleMatchResult();
                } else if (msg.what == 105) {

                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();
                    // arg1 of -1 selects the not-connected toast; any other value selects the
                    // unusable-device toast.
                    if (msg.arg1 == -1) {
                        Toast.makeText(getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.DeviceWorkingModeManager_device_can_not_useed, Toast.LENGTH_SHORT).show();
                    }
                } else if (msg.what == 103) {

                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();

                    Toast.makeText(getApplicationContext(), R.string.DeviceWorkingModeManager_device_init_device_mode_failure, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 104) {

                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();

                    Toast.makeText(getApplicationContext(), R.string.auto_match_already_last_one, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1100) {

                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();

                    // Code 1100 saves remoteId directly, without parsing message data.
                    Logger.e("BaseActivity", "@@@@@@@@@@@@@@@@@@@@..........MSG_GET_MATCHED_REMOTE_DATA_EXISTS ");
                    finishMatch(remoteId);
                } else if (msg.what == 1101) {

                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();
                    Logger.d("BaseActivity", "Handler ...............##########....MSG_GET_MATCHED_REMOTE_DATA_OK.........msg.arg1 = " + msg.arg1);
                    Bundle data = msg.getData();

                    String machine_json = data.getString("MACHINE");
                    Logger.w("BaseActivity", "Handler ...............##########.............machine_json = " + machine_json);

                    // Rebuilds the remote from the JSON that loadMatchedRemote placed under
                    // MACHINE.
                    Remote remote = JSON.parseObject(machine_json, Remote.class);

                    if (remote == null) {
                        Toast.makeText(getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
                    } else if (msg.arg1 == 1009) {

                        // arg1 1009 means the download was given a generated serial, so the real
                        // one is asked for before saving.
                        final SheetDialogBuilder builder = new SheetDialogBuilder(NewExactMatchRemoteActivity.this);
                        builder.setTitle(R.string.RemoteLibActivity_input_serialnumber);

                        final CollectSerialnumberForTJCNView view = new CollectSerialnumberForTJCNView(getApplicationContext(), remote);
                        builder.setCustomView(view);

                        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String sn = view.getSerialNumber();
                                        // The serial must be non-empty and contain none of the
                                        // characters ^ " ' | @ & ! % ?. Otherwise a toast appears
                                        // and the dialog stays open.
                                        if (sn != null && !sn.equals("") && sn.matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
                                            dataManager.updateRemoteFields(remoteId, sn);
                                            currentRemote.setModel(sn);

                                            if (!DeviceUtil.isNetworkAvailable()) {
                                                // When offline, the serial is also handed to the
                                                // application object.
                                                app.saveUserRemoteSerial(remoteId, sn);
                                            }
                                            dialog.dismiss();

                                            finishMatch(remoteId);
                                        } else {
                                            Toast.makeText(getApplicationContext(), R.string.txt_notice_serialnumber_input_invalid, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                        );

                        CustomDialog dialog = builder.create();
                        // Not cancellable, so saving proceeds only through a valid serial.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        finishMatch(remoteId);
                    }
                } else if (msg.what == 1102) {

                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();

                } else if (msg.what == 1122) {
                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 3001) {

                    if (popupView != null && popupView.isShowing())
                        popupView.dismiss();

                    handleMatchResult();
                }
            }
        };
    }

    /**
     * The layout is set before initViews looks up views. The EventBus registration and voice
     * helper init come before initViews, so events during the first query are delivered. In the
     * timer flow the activity joins the foreground list, which finishToScene later closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_exact_match_remote);
        StatusBarHelper.setup(this);

        AnalyticsEvents.trackFunnelExactMatch(getApplicationContext());

        addForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);

        if (getIntent().getBooleanExtra("select_remote_for_timer", false)) {
            IControlApplication.foregroundActivities.add(this);
        }
        EventBus.getDefault().register(this);

        voiceHelper.init(this);

        initViews();

        SpeechUtil.speak(getString(R.string.voice_tip_test), null);
    }

    /**
     * Undoes onCreate's registrations. statusReceiver is set to null after unregistering, so it is
     * unregistered only once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        voiceHelper.onDestroy();

        EventBus.getDefault().unregister(this);

        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }

        SpeechUtil.stopSpeaking();
    }

    /**
     * EventBus delivers these on the main thread. Event 200 carries a pressed key and its view;
     * event 201 carries received IR data.
     */
    public void onEventMainThread(Event event) {
        if (event.getId() == 200) {
            SpeechUtil.speak(getString(R.string.voice_tip_confirm), null);
            RemoteKey key = (RemoteKey) event.getData();
            // The yes/no bar appears only for a key of the type under test, or when no key is
            // attached. The view is kept for the shrink animation in showRemote.
            if (key == null || key.getType() == currentKey.getType()) {
                confirmLayout.setVisibility(View.VISIBLE);
                pendingKeyView = (View) (event.getObject());
            }
        }

        if (event.getId() == 201) {
            IControlIRData irData = (IControlIRData) event.getObject();

            SearchCondition condition = new SearchCondition();
            KeyMarkInfo keyMarkInfo = new KeyMarkInfo();
            keyMarkInfo.setKey_type(800);

            // The received buffer is matched locally to a mark for the appliance type. The search
            // then sends it as the only type 800 mark, together with the brand and type.
            keyMarkInfo.setMark(String.valueOf(LocalIrDb.getInstance(getApplicationContext()).matchMark(irData.getBuffer(), matchState.getAppliance_type())));

            List<KeyMarkInfo> keyMarkInfoList = new ArrayList<KeyMarkInfo>();
            keyMarkInfoList.add(keyMarkInfo);

            condition.setMarks(keyMarkInfoList);
            condition.setBrand_id(brand.getId());
            condition.setAppliance_type(matchState.getAppliance_type());

            new UserDataUploader(getApplicationContext()).searchModels(condition, new StringListCallback() {
                @Override
                public void onStrings(int ret, int action, List<String> data) {

                    if (ret == 0) {
                        // When models are found, matching restarts with only their ids allowed.
                        // Failed types and ok marks are cleared and wrong marks emptied. Current
                        // candidates outside the ids add their marks as wrong before the list is
                        // dropped and a new query is sent.
                        if (data != null && data.size() > 0) {
                            matchState.setFailedKeys(null);
                            matchState.setNext_key(0);
                            matchState.setNext_key(dataManager.getNextExactMatchingKeyType(matchState));
                            matchState.setOkMarks(null);

                            if (matchState.getWrongMarks() != null) {
                                matchState.getWrongMarks().clear();
                            }

                            excludedRemoteIds.clear();
                            excludedRemoteIds.addAll(data);

                            if (remoteList != null && remoteList.size() > 0) {
                                for (Remote r : remoteList) {
                                    if (!excludedRemoteIds.contains(r.getId())) {
                                        addWrongMarksFromRemote(matchState, r);
                                    }
                                }
                            }

                            remoteList = null;

                            queryMatch();

                        } else {
                            showNotFoundDialog();
                        }
                    } else {
                        // On an error the id filter is emptied, so later queries are not
                        // restricted.
                        excludedRemoteIds.clear();
                        showNotFoundDialog();
                    }
                }
            });
        }
    }

    /**
     * Filled by the model search in event 201. When it is non-empty, requestMatchKey keeps only
     * remotes whose ids appear in it.
     */
    List<String> excludedRemoteIds = new ArrayList<>();

    @Override
    protected void onPause() {
        super.onPause();

        allowScreenOff();
    }

    @Override
    protected void onResume() {
        super.onResume();

        keepScreenOn();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        keepScreenOn();
    }

    /**
     * Main-looper handler that runs the screen-on timeout.
     */
    private Handler screenHandler = new Handler(Looper.getMainLooper());

    /**
     * For a connected BLUE_STD device, keeps the screen on and restarts a 60 000 ms timer that
     * clears the flag. Every user interaction restarts the timer, so the screen may sleep one
     * minute after the last touch.
     */
    public void keepScreenOn() {
        if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDevice().getDeviceType() == DeviceType.BLUE_STD) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            screenHandler.removeCallbacks(screenOnResetTask);
            screenHandler.postDelayed(screenOnResetTask, 60 * 1000);
        }
    }

    /**
     * Cancels the timer and clears the flag at once; onPause calls it.
     */
    public void allowScreenOff() {
        if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDevice().getDeviceType() == DeviceType.BLUE_STD) {
            screenHandler.removeCallbacks(screenOnResetTask);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private Runnable screenOnResetTask = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    /**
     * Updates the type label and the title, and shows the connection help when no device is
     * connected. Before any candidate list exists, the title is a fixed note. After that it holds
     * the brand, the type, the 1-based position and the list size. Example: the current candidate
     * at index 2 of 12 passes 3 and 12.
     */
    void refreshHeader() {
        machineTypeText.setText(RemoteUtils.getMachineTypeName(machineType));

        if (remoteList == null) {
            setTitleRes(R.string.auto_match_header_note);
        } else {
            setTitleText(getString(R.string.exact_match_title,
                    BrandUtils.getBrandName(brand, Language.getSystemDefault()),
                    RemoteUtils.getMachineTypeName(machineType),
                    remoteList.indexOf(currentRemote) + 1,
                    remoteList.size()));
        }

        if (!deviceManager.isDevConnected()) {
            connectHelpLayout.setVisibility(View.VISIBLE);
            helpButton.setVisibility(View.GONE);
            // The listener is set again on each refresh, replacing the previous one.
            noIrButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {

                    Theme theme = Theme.black;

                    final SheetDialogBuilder builder = new SheetDialogBuilder(NewExactMatchRemoteActivity.this);
                    builder.setTitle(R.string.remote_using_no_device_notice);

                    View v2 = getLayoutInflater().inflate(R.layout.dialog_no_device_notice, null);
                    v2.findViewById(R.id.btn_build_in_device_help).setOnClickListener(new ThrottledClickListener() {
                        @Override
                        public void doClick(View v) {
                            NewExactMatchRemoteActivity.this.startActivity(new Intent(NewExactMatchRemoteActivity.this, DriverHelpeActivity.class));
                        }
                    });
                    builder.setCustomView(v2);
                    builder.setPositiveButton(R.string.public_notice_i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            });
        } else {
            connectHelpLayout.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
        }
    }
}

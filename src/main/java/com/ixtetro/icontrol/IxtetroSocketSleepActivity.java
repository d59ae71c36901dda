/*
 * Shows and edits a timed air-conditioner "sleep curve" on a smart plug: a mode, a starting
 * temperature and a duration become a list of timed infrared power-on commands that are sent to
 * the plug. Opening the screen loads the current curve from the plug or from the cache, and the
 * result comes back as a SleepTaskResult event through EventBus into onEventMainThread, which
 * fills the views. The temperature dialog, the toggle and a slider release each rebuild the curve
 * with buildModeSleepList and send it on a background thread. Callbacks hop back to the main
 * thread through uiHandler, and each success is stored both in the plug config and in the per-plug
 * saved result.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DeviceListAdapter;
import com.elnotra.voice.util.DisplayUtil;
import com.elnotra.widget.PickerView;
import com.elnotra.widget.material.Slider;
import com.elnotra.widget.material.SliderListener;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.welraro.callback.InfraredDurationsCallback;
import com.welraro.callback.ProgressListener;
import com.welraro.callback.SleepCurveCallback;
import com.welraro.callback.StreamListCallback;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.enums.AcCodeGenerator;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives in the fields below: acMode, acTemp and sleepHours describe the curve being
 * edited, and sleepTaskResult holds the last curve the plug accepted or reported.
 */
public class IxtetroSocketSleepActivity extends IControlBaseActivity {

    TextView tempDegreeText;
    ImageView airStateImage;

    TextView stateDescText;

    TextView sleepTimeText;

    ToggleButton sleepToggle;

    Slider sleepSlider;

    private ImageView changeRemoteButton;

    private RelativeLayout rlayout_left_btn;

    TextView remoteNameText;

    /**
     * Index into remoteList picked in the remote dialog; -1 means nothing was picked, and the
     * dialog's confirm button then changes nothing.
     */
    int selectedRemoteIndex = -1;

    private ImageView tempEditButton;

    List<Remote> remoteList;

    /**
     * Created on the main thread in onCreate, so runnables posted to it from network callbacks run
     * where the views may be touched.
     */
    Handler uiHandler;

    /**
     * Curve length in hours, in half-hour steps because it comes from slider value / 2.0; the
     * default of 8.0 matches the slider value 16 set in initViews.
     */
    Double sleepHours = 8.0;

    /**
     * acMode and acTemp are the committed curve settings used by every send; they change only
     * after the dialog's OK or when a loaded curve is shown.
     */
    AcMode acMode = AcMode.COOL;
    AcTemperature acTemp = AcTemperature.T27;
    /**
     * Pending mode chosen inside the temperature dialog; it is copied into acMode only when OK is
     * pressed with a network available.
     */
    AcMode selectedMode = AcMode.COOL;

    /**
     * The plug being edited, taken from the plug config in onCreate; its token keys the saved
     * sleep result and its remote id picks the remote whose codes are generated.
     */
    WifiPlug wifiPlug;
    /**
     * Last known curve, read from the plug config in onCreate and replaced after each successful
     * send or load; the toggle-off path resends its sleepBeans.
     */
    SleepTaskResult sleepTaskResult;



    /**
     * While a request is pending, the toggle's background becomes an animation drawable and is
     * started; passing false puts back the normal selector background, so every start must be
     * paired with a false call once the callback arrives.
     */
    final void setToggleAnimation(boolean openAnim, ToggleButton toggleButton) {

        if (openAnim) {
            toggleButton.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            AnimationDrawable animationDrawable = (AnimationDrawable) toggleButton.getBackground();
            animationDrawable.start();
        } else {
            toggleButton.setBackgroundResource(R.drawable.selector_toggle_wifiplug_sleeptask_blue);
        }
    }

    /**
     * Opens a bottom sheet where a cool/warm mode and a temperature are picked. Only the OK button
     * commits them, after which the whole curve is rebuilt and sent to the plug at once.
     */
    final void showTempDialog() {

        final SheetDialogBuilder builder = new SheetDialogBuilder(this);
        final View customView = LayoutInflater.from(this).inflate(R.layout.popup_wifiplug_sleep_config, null);
        builder.setCustomView(customView);

        RelativeLayout rlayout_cold = (RelativeLayout) customView.findViewById(R.id.rlayout_cold);
        final ImageView img_cold = (ImageView) customView.findViewById(R.id.img_cold);
        final TextView txt_cold = (TextView) customView.findViewById(R.id.txt_cold);

        RelativeLayout rlayout_warm = (RelativeLayout) customView.findViewById(R.id.rlayout_warm);
        final ImageView img_warm = (ImageView) customView.findViewById(R.id.img_warm);
        final TextView txt_warm = (TextView) customView.findViewById(R.id.txt_warm);

        final PickerView tempPicker = (PickerView) customView.findViewById(R.id.pick_temp);

        // The picker offers 16℃ to 30℃, since the loop stops before 31, giving 15 entries whose
        // text has the same "value℃" form that is parsed on OK.
        List<String> tempList = new ArrayList<>();
        for (int i = 16; i < 31; i++) {
            tempList.add(i + "℃");
        }

        tempPicker.setData(tempList);
        // The highlight follows the committed acMode, not selectedMode, so the dialog opens
        // showing what is currently sent.
        if (acMode == AcMode.HOT) {

            img_cold.setImageResource(R.drawable.airstate_cold_disable);
            img_warm.setImageResource(R.drawable.airstate_wram_enable);

            txt_cold.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray));
            txt_warm.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));

        } else {
            img_cold.setImageResource(R.drawable.airstate_cold_enable);
            img_warm.setImageResource(R.drawable.airstate_wram_disable);

            txt_cold.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
            txt_warm.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray));
        }

        // The entry is found by matching text, so acTemp 26 selects "26℃" at index 10; indexOf
        // gives -1 when the current temperature is outside 16–30.
        tempPicker.setSelectedIndex(tempList.indexOf(acTemp.value() + "℃"));

        // The two mode rows only change selectedMode and their own highlight; nothing is sent
        // until OK.
        rlayout_cold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedMode = AcMode.COOL;

                img_cold.setImageResource(R.drawable.airstate_cold_enable);
                img_warm.setImageResource(R.drawable.airstate_wram_disable);

                txt_cold.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
                txt_warm.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray));
            }
        });
        rlayout_warm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedMode = AcMode.HOT;

                img_cold.setImageResource(R.drawable.airstate_cold_disable);
                img_warm.setImageResource(R.drawable.airstate_wram_enable);

                txt_cold.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray));
                txt_warm.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
            }
        });

        // The positive slot carries the cancel label and only dismisses, leaving acMode, acTemp
        // and the screen unchanged.
        builder.setPositiveButton(getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });

        // The negative slot carries the OK label and is the one that commits and sends.
        builder.setNegativeButton(getString(R.string.public_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Without a network nothing is committed, and the toast below is shown instead, so
                // the header keeps the old mode and temperature.
                if (DeviceUtil.isNetworkAvailable()) {
                    acMode = selectedMode;

                    String temp = tempPicker.getSelectedItem();
                    // Strips the degree sign from the picker text, so "26℃" becomes 26 and is
                    // mapped to an AcTemperature.
                    acTemp = AcTemperature.fromValue(Integer.valueOf(temp.replaceAll("℃", "")));

                    tempDegreeText.setText(acTemp.value() + "℃");

                    if (acMode == AcMode.COOL) {
                        airStateImage.setImageResource(R.drawable.airstate_cold_enable);
                        stateDescText.setText(getString(R.string.AirConditionnerMode_mode_cold));

                    } else {
                        airStateImage.setImageResource(R.drawable.airstate_wram_enable);
                        stateDescText.setText(getString(R.string.AirConditionnerMode_mode_warm));
                    }
                    // The toggle is locked and animated until the plug answers, which keeps a
                    // second send from starting while this one runs.
                    setToggleAnimation(true, sleepToggle);
                    sleepToggle.setEnabled(false);

                    // The send runs off the main thread; the curve is built from the freshly
                    // committed acMode, acTemp and the current sleepHours, and the second argument
                    // 1 is what every turn-on path passes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).sendSleepCurve(buildModeSleepList(acMode, acTemp, sleepHours, wifiPlug, IxtetroSocketSleepActivity.this), 1, new ProgressListener() {
                                @Override
                                public void onErrorCode(int errCode) {
                                    // onErrorCode may arrive off the main thread, so all view and
                                    // state updates are posted to uiHandler.
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            SleepTaskResult sleepTaskResult = new SleepTaskResult();
                                            sleepTaskResult.errCode = errCode;
                                            sleepTaskResult.sleepBeans = buildModeSleepList(acMode, acTemp, sleepHours, wifiPlug, IxtetroSocketSleepActivity.this);

                                            // Error code 0 is success. The new result is marked
                                            // enabled and stored in three places: the plug config,
                                            // this screen's field and the per-token saved result
                                            // that loadSleepTask falls back to.
                                            if (errCode == 0) {
                                                sleepToggle.setChecked(true);
                                                sleepTaskResult.enable = true;
                                                WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult(sleepTaskResult);
                                                IxtetroSocketSleepActivity.this.sleepTaskResult = sleepTaskResult;
                                                // The toggle is unlocked and the animation cleared
                                                // on both outcomes, so a failed send leaves the
                                                // screen usable.
                                                WifiPlugManager.getInstance().saveSleepResult(wifiPlug.getToken(),sleepTaskResult);
                                                Toast.makeText(IxtetroSocketSleepActivity.this, getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
                                            } else {
                                                DeviceListAdapter.showControlError(IxtetroSocketSleepActivity.this, errCode);
                                            }
                                            sleepToggle.setEnabled(true);
                                            setToggleAnimation(false, sleepToggle);
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                } else {
                    Toast.makeText(IxtetroSocketSleepActivity.this, getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.create();
        builder.show();
    }


    /**
     * Lists the air-conditioner remotes so one can be bound to the plug, or offers to add one when
     * none exist.
     */
    final void showRemoteDialog() {

        final SheetDialogBuilder builder = new SheetDialogBuilder(this);
        // Reset on every opening so a pick from an earlier dialog is not reused by this dialog's
        // confirm button.
        selectedRemoteIndex = -1;
        final View customView = LayoutInflater.from(this).inflate(R.layout.popup_wifiplug_list_remote, null);
        builder.setTitle(R.string.ixtetro_wifiplug_select_air);
        builder.setCustomView(customView);

        ListView listview_airemote = (ListView) customView.findViewById(R.id.listview_airemote);
        RelativeLayout rlayout_airemotelist = (RelativeLayout) customView.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rlayout_no_airemote = (RelativeLayout) customView.findViewById(R.id.rlayout_no_airemote);

        // With no remotes, only the empty-state view and a single add button are shown, and there
        // is no confirm button.
        if (remoteList.size() == 0) {
            rlayout_no_airemote.setVisibility(View.VISIBLE);
            rlayout_airemotelist.setVisibility(View.GONE);

            builder.setPositiveButton(getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Intent fanIntent = new Intent(IxtetroSocketSleepActivity.this, MachineTypeSelectActivity.class);
                    // The new-device screen is opened with the number of the current scene as an
                    // extra.
                    fanIntent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                    IxtetroSocketSleepActivity.this.startActivity(fanIntent);
                }
            });

        } else {
            rlayout_no_airemote.setVisibility(View.GONE);
            rlayout_airemotelist.setVisibility(View.VISIBLE);

            // SleepTimerAdapter is built with this activity as its argument.
            SleepTimerAdapter remoteListAdapter = new SleepTimerAdapter(this);

            listview_airemote.setAdapter(remoteListAdapter);

            ViewGroup.LayoutParams listviewparams = rlayout_airemotelist.getLayoutParams();

            int dataheight = 0;
            if (ScreenUtil.screenWidth > ScreenUtil.screenHeight) {
                dataheight = ScreenUtil.screenWidth;
            } else {
                dataheight = ScreenUtil.screenHeight;
            }

            // Sets the list height in 60dp rows: 4 or more remotes get 5 rows. Below that the
            // height follows the count, with one extra row except for Simplified or Traditional
            // Chinese; for example, 2 remotes in English give 3 rows, or 180dp.
            if (remoteList.size() >= 4) {
                listviewparams.height = DisplayUtil.dpToPx(this, 60) * 5;
            } else {

                Language currentLanguage = Language.getSystemDefault();

                if (currentLanguage == Language.SIMPLIFIED_CHINESE || currentLanguage == Language.TRADITIONAL_CHINESE) {
                    listviewparams.height = DisplayUtil.dpToPx(this, 60) * remoteList.size();

                } else {
                    listviewparams.height = DisplayUtil.dpToPx(this, 60) * (remoteList.size() + 1);
                }

            }

            rlayout_airemotelist.setLayoutParams(listviewparams);

            builder.setPositiveButton(getResources().getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    WifiPlugTempActivity.startBrandSelect(2, IxtetroSocketSleepActivity.this);
                }
            });
            // Confirm binds the picked remote to the plug, refreshes the name label and pushes a
            // copy of the plug made by fromOtherWifiPlug to the plug manager.
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (selectedRemoteIndex != -1) {
                        Remote remote = remoteList.get(selectedRemoteIndex);

                        wifiPlug.setRemote_id(remote.getId());
                        String remoteName = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()));

                        remoteNameText.setText(remoteName);

                        WifiPlug updatePlug = WifiPlug.fromOtherWifiPlug(wifiPlug);
                        WifiPlugManager.getInstance().updatePlug(updatePlug);
                    }
                }
            });
        }
        builder.create();
        builder.show();
    }

    /**
     * Order matters here: the plug and cached result must be read before initViews uses wifiPlug,
     * and views and the handler must exist before loadSleepTask can deliver a result into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ixtetro_socket_sleep);
        StatusBarHelper.apply(this);

        // Registration comes before loadSleepTask because the cached path posts from the main
        // thread, and EventBus then calls onEventMainThread right away; if registration came
        // later, that event would be missed.
        EventBus.getDefault().register(this);

        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        sleepTaskResult=WifiPlugManager.getInstance().getPlugConfig().getSleepTaskResult();

        remoteList = RemoteStateManager.getInstance().getAirRemotes();

        uiHandler = new Handler();

        initViews();
        initListeners();

        // Fills the screen either from the cache straight away or from the plug later, through the
        // SleepTaskResult event.
        loadSleepTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops EventBus from calling into this activity after it is destroyed,
        // including for results of queries still running.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the views and shows the default settings (cool, 27℃, 8 hours) until a loaded curve
     * replaces them.
     */
    @Override
    protected void initViews() {

        rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);

        RelativeLayout rlayout_right_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        // The right-hand title-bar button is not used on this screen.
        rlayout_right_btn.setVisibility(View.GONE);

        TextView txtview_title = (TextView) findViewById(R.id.txtview_title);
        txtview_title.setText(getResources().getString(R.string.wifiplug_sleep));

        remoteNameText = (TextView) findViewById(R.id.txtview_airremote_name);

        changeRemoteButton = (ImageView) findViewById(R.id.imageview_change_airremote);

        airStateImage = (ImageView) findViewById(R.id.img_air_state);
        stateDescText = (TextView) findViewById(R.id.txt_state_desc);
        tempDegreeText = (TextView) findViewById(R.id.txt_temp_degree);
        tempEditButton = (ImageView) findViewById(R.id.img_temp_edit);

        sleepTimeText = (TextView) findViewById(R.id.txt_sleep_time);
        sleepToggle = (ToggleButton) findViewById(R.id.toggle_sleep);
        sleepSlider = (Slider) findViewById(R.id.slider);

        if (acMode == AcMode.COOL) {
            airStateImage.setImageResource(R.drawable.airstate_cold_enable);
            stateDescText.setText(getString(R.string.AirConditionnerMode_mode_cold));
        } else {
            airStateImage.setImageResource(R.drawable.airstate_wram_enable);
            stateDescText.setText(getString(R.string.AirConditionnerMode_mode_warm));
        }
        tempDegreeText.setText(acTemp.value() + "℃");
        // Slider units are half hours, so 16 here shows 8 hours, matching the default sleepHours.
        sleepSlider.setValue(16);

        // The remote name is shown only when the plug already has a remote bound.
        if (wifiPlug.getRemote_id() != null) {
            String remoteName = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()));

            remoteNameText.setText(remoteName);
        }
    }

    /**
     * Wires the controls; the toggle, the slider release and the temperature dialog are the three
     * places that send a curve.
     */
    protected void initListeners() {

        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass's back handling directly.
                IxtetroSocketSleepActivity.super.onBackPressed();
            }
        });

        changeRemoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemoteDialog();
            }
        });

        tempEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showTempDialog();
            }
        });

        // ToggleButton flips its checked state before onClick runs, so isChecked() here is the
        // state the user asked for.
        sleepToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (wifiPlug.getDevice_type() == 2) {
                    TrackingEvents.onEventConfigUbang("设置睡眠曲线");
                }
                // Turning on builds a fresh curve from the current settings and sends it with 1.
                if (sleepToggle.isChecked()) {

                    if (DeviceUtil.isNetworkAvailable()) {
                        // The toggle is kept checked and locked while the request runs; on failure
                        // the callback unchecks it again.
                        sleepToggle.setChecked(true);
                        sleepToggle.setEnabled(false);
                        setToggleAnimation(true, sleepToggle);

                        // Same send-and-store flow as the dialog's OK: the background thread
                        // sends, the callback posts to uiHandler, and success is stored in the
                        // plug config, this field and the saved result.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).sendSleepCurve(buildModeSleepList(acMode, acTemp, sleepHours, wifiPlug, IxtetroSocketSleepActivity.this), 1, new ProgressListener() {
                                    @Override
                                    public void onErrorCode(int errCode) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                SleepTaskResult sleepTaskResult = new SleepTaskResult();
                                                sleepTaskResult.errCode = errCode;
                                                sleepTaskResult.sleepBeans = buildModeSleepList(acMode, acTemp, sleepHours, wifiPlug, IxtetroSocketSleepActivity.this);

                                                if (errCode == 0) {
                                                    sleepTaskResult.enable = true;
                                                    WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult(sleepTaskResult);
                                                    IxtetroSocketSleepActivity.this.sleepTaskResult = sleepTaskResult;
                                                    WifiPlugManager.getInstance().saveSleepResult(wifiPlug.getToken(),sleepTaskResult);
                                                    Toast.makeText(IxtetroSocketSleepActivity.this, getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // On failure the toggle is returned to off, so it
                                                    // matches the plug.
                                                    sleepToggle.setChecked(false);
                                                    DeviceListAdapter.showControlError(IxtetroSocketSleepActivity.this, errCode);
                                                }
                                                sleepToggle.setEnabled(true);
                                                setToggleAnimation(false, sleepToggle);
                                            }
                                        });
                                    }
                                });
                            }
                        }).start();
                    } else {

                        // Offline, the click is undone at once, so the toggle keeps showing the
                        // plug's real state.
                        sleepToggle.setChecked(false);
                        Toast.makeText(IxtetroSocketSleepActivity.this, getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Turning off resends the stored curve from sleepTaskResult with 0 instead of
                    // building a new one, so the plug receives the same points marked as disabled.
                    if (DeviceUtil.isNetworkAvailable()) {

                        sleepToggle.setChecked(false);
                        sleepToggle.setEnabled(false);
                        setToggleAnimation(true, sleepToggle);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).sendSleepCurve(sleepTaskResult.sleepBeans, 0, new ProgressListener() {
                                    @Override
                                    public void onErrorCode(int errCode) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                // The new result reuses the old sleepBeans, so
                                                // turning the toggle back on later can rebuild from
                                                // the settings while the stored points stay the
                                                // same.
                                                SleepTaskResult sleepTaskResult = new SleepTaskResult();
                                                sleepTaskResult.errCode = errCode;
                                                IxtetroSocketSleepActivity.this.sleepTaskResult.enable = false;
                                                sleepTaskResult.sleepBeans = IxtetroSocketSleepActivity.this.sleepTaskResult.sleepBeans;

                                                if (errCode == 0) {

                                                    WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult(sleepTaskResult);
                                                    IxtetroSocketSleepActivity.this.sleepTaskResult = sleepTaskResult;
                                                    WifiPlugManager.getInstance().saveSleepResult(wifiPlug.getToken(),sleepTaskResult);
                                                    Toast.makeText(IxtetroSocketSleepActivity.this, getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // On failure the toggle goes back to on, since the
                                                    // plug still runs the curve.
                                                    sleepToggle.setChecked(true);
                                                    DeviceListAdapter.showControlError(IxtetroSocketSleepActivity.this, errCode);
                                                }
                                                sleepToggle.setEnabled(true);
                                                setToggleAnimation(false, sleepToggle);
                                            }
                                        });
                                    }
                                });
                            }
                        }).start();
                    } else {
                        // Offline, the click is undone and the toggle stays on.
                        sleepToggle.setChecked(true);
                        Toast.makeText(IxtetroSocketSleepActivity.this, getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Updates only the label while dragging, at two slider units per hour, so 15 shows "7.5H";
        // sleepHours itself is changed only on release.
        sleepSlider.setOnValueChangedListener(new SliderListener() {
            @Override
            public void onValueChanged(int i) {

                Double d = i / 2.0;
                sleepTimeText.setText(d + "H");
            }
        });

        // Commits the duration when the finger lifts and sends the rebuilt curve with 1 right
        // away.
        sleepSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    // Same half-hour mapping as the label: a slider value of 15 gives sleepHours
                    // 7.5.
                    sleepHours = sleepSlider.getValue() / 2.0;
                    sleepTimeText.setText(sleepHours + "H");

                    // The animation runs during the request, and the callback always clears it and
                    // re-enables the toggle.
                    setToggleAnimation(true, sleepToggle);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).sendSleepCurve(buildModeSleepList(acMode, acTemp, sleepHours, wifiPlug, IxtetroSocketSleepActivity.this), 1, new ProgressListener() {
                                @Override
                                public void onErrorCode(int errCode) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            SleepTaskResult sleepTaskResult = new SleepTaskResult();
                                            sleepTaskResult.errCode = errCode;
                                            sleepTaskResult.sleepBeans = buildModeSleepList(acMode, acTemp, sleepHours, wifiPlug, IxtetroSocketSleepActivity.this);

                                            if (errCode == 0) {
                                                sleepToggle.setChecked(true);
                                                sleepTaskResult.enable = true;
                                                WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult(sleepTaskResult);
                                                IxtetroSocketSleepActivity.this.sleepTaskResult = sleepTaskResult;
                                                WifiPlugManager.getInstance().saveSleepResult(wifiPlug.getToken(),sleepTaskResult);
                                                Toast.makeText(IxtetroSocketSleepActivity.this, getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
                                            } else {
                                                sleepToggle.setChecked(false);
                                                DeviceListAdapter.showControlError(IxtetroSocketSleepActivity.this, errCode);
                                            }

                                            sleepToggle.setEnabled(true);
                                            setToggleAnimation(false, sleepToggle);
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                }
                // Returning false leaves the event to the Slider's own handling, so dragging still
                // moves it.
                return false;
            }
        });
    }

    /**
     * Receives a newly added remote over EventBus on the main thread and binds it to this plug
     * right away.
     */
    public void onEventMainThread(EventWifiplugAddAir event) {

        wifiPlug.setRemote_id(event.getRemote().getId());
        WifiPlug updatePlug = WifiPlug.fromOtherWifiPlug(wifiPlug);
        WifiPlugManager.getInstance().updatePlug(updatePlug);

        // Reloads the list so the next remote dialog includes the new remote.
        remoteList = RemoteStateManager.getInstance().getAirRemotes();

        if (wifiPlug.getRemote_id() != null) {
            String remoteName = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()));

            remoteNameText.setText(remoteName);
        }
    }

    // Builds one timed power-on command for the plug's air conditioner remote
    public static TimedIrPattern buildSleepBean(AcMode modeType, AcTemperature desiredTemp, int timeStamp,WifiPlug plug,Context context) {

        // The remote is looked up through the plug's remote id, and its current AcState supplies
        // the wind amount and the packed description.
        TimedIrPattern sleepBean = new TimedIrPattern();

        AcState acState = RemoteStateManager.getInstance().getAirState(RemoteStateManager.getInstance().findRemoteById(plug.getRemote_id()));

        AcCodeGenerator generator = new AcCodeGenerator(context);

        // Generates codes for powering on in the given mode and temperature, keeping the remote's
        // current wind amount; only the first Infrared of the result is used for the wave and
        // frequency.
        List<Infrared> sequenceList = generator.generate(
                RemoteStateManager.getInstance().findRemoteById(plug.getRemote_id()), acState, PowerState.POWER_ON, modeType, acState.getWind_amount(), desiredTemp);
        // The description is packed from the same AcState object. onEventMainThread later reads
        // the mode and temperature back from the first pattern's description to restore the
        // screen.
        sleepBean.setDesc(acState.toSocketOutletPacket());
        sleepBean.setWave(sequenceList.get(0).getData());
        sleepBean.setFreq(sequenceList.get(0).getFreq());
        // The timestamp is in seconds; callers divide their millisecond values by 1000 before
        // passing them.
        sleepBean.setTimestamp(timeStamp);
        sleepBean.setEncrypted(false);
        return sleepBean;
    }

    /**
     * Picks the cooling schedule for COOL and the heating schedule for every other mode; minAcTemp
     * is the first temperature of either schedule.
     */
    public static List<TimedIrPattern> buildModeSleepList(AcMode mode, AcTemperature minAcTemp, double sleepHours,WifiPlug plug,Context context) {
        List<TimedIrPattern> sleepBeans;

        if (mode == AcMode.COOL) {
            sleepBeans = buildCoolSleepList(minAcTemp, sleepHours, plug,context);
        } else {
            sleepBeans = buildHotSleepList(minAcTemp, sleepHours,plug,context);
        }
        return sleepBeans;
    }

    /**
     * The cooling curve warms the room by up to 2 degrees in the first hours and returns to the
     * start temperature at the end.
     */
    public static List<TimedIrPattern> buildCoolSleepList(AcTemperature minAcTemp, double sleepHours, WifiPlug plug,Context context) {

        // The first point is 5 seconds from now, in milliseconds.
        long baseTimestamp = new Date().getTime() + 5000;
        // Scaling by 10 before the long cast keeps half hours: 7.5 hours gives 75 × 3,600,000 / 10
        // = 27,000,000 ms, whereas casting 7.5 straight to long would give 7 hours.
        long timestamp = baseTimestamp + (long) (10 * sleepHours) * 3600 * 1000 / 10;

        List<TimedIrPattern> sleepBeans = new ArrayList<>();
        TimedIrPattern bean1;
        TimedIrPattern bean2;
        TimedIrPattern bean3;
        TimedIrPattern bean4;
        TimedIrPattern bean5;
        // under 2 hours: same temperature at start and end
        if (sleepHours < 2) {
            // Under 2 hours: two points, both at the start temperature, at the start and at the
            // end.
            bean1 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value()), (int) (baseTimestamp / 1000),plug,context);
            bean2 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value()), (int) (timestamp / 1000),plug,context);
            sleepBeans.add(bean1);
            sleepBeans.add(bean2);
        }

        //2 4
        else if (sleepHours >= 2.0 && sleepHours < 4.0) {
            // From 2 up to 4 hours: start temperature, then +1 one hour in, then back to the start
            // temperature at the end.
            bean1 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value()), (int) (baseTimestamp / 1000),plug,context);
            bean2 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value() + 1), (int) ((baseTimestamp + 3600 * 1000) / 1000),plug,context);
            bean3 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value()), (int) (timestamp / 1000),plug,context);
            sleepBeans.add(bean1);
            sleepBeans.add(bean2);
            sleepBeans.add(bean3);
        }

        //4
        else if (sleepHours >= 4.0) {

            // From 4 hours up, five points. For 7.5 hours starting at 26: 26 at the start, 27 at
            // +1h, 28 at +2h, 27 at +6.5h and 26 at +7.5h; at exactly 4 hours the fourth point
            // falls at +3h.
            bean1 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value()), (int) (baseTimestamp / 1000),plug,context);
            bean2 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value() + 1), (int) ((baseTimestamp + 3600 * 1000) / 1000),plug,context);
            bean3 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value() + 2), (int) ((baseTimestamp + 2 * 3600 * 1000) / 1000),plug,context);
            bean4 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value() + 1), (int) ((timestamp - 3600 * 1000) / 1000),plug,context);
            bean5 = buildSleepBean(AcMode.COOL, AcTemperature.fromValue(minAcTemp.value()), (int) (timestamp / 1000),plug,context);
            sleepBeans.add(bean1);
            sleepBeans.add(bean2);
            sleepBeans.add(bean3);
            sleepBeans.add(bean4);
            sleepBeans.add(bean5);
        }

        return sleepBeans;
    }

    /**
     * The heating curve lowers the temperature by up to 2 degrees over the night and never raises
     * it again.
     */
    public static List<TimedIrPattern> buildHotSleepList(AcTemperature minAcTemp, double sleepHours,WifiPlug plug,Context context) {
        long baseTimestamp = new Date().getTime() + 5000;
        long timestamp = baseTimestamp + (long) (10 * sleepHours) * 3600 * 1000 / 10;

        List<TimedIrPattern> sleepBeans = new ArrayList<>();
        TimedIrPattern bean1;
        TimedIrPattern bean2;
        TimedIrPattern bean3;
        TimedIrPattern bean4;

        // Fixed points for the start, +1h and +2h, in seconds, shared by the longer branch.
        int timestamp1 = (int) (baseTimestamp / 1000);
        int timestamp2 = (int) ((baseTimestamp + 3600 * 1000) / 1000);
        int timestamp3 = (int) ((baseTimestamp + 3600 * 1000 * 2) / 1000);
        // Over 0 and up to 1 hour: start temperature, then 2 degrees lower at the end. Any other
        // value, including 0 or less, takes the four-point branch.
        if (0 < sleepHours && sleepHours <= 1) {
            bean1 = buildSleepBean(AcMode.HOT, AcTemperature.fromValue(minAcTemp.value()), (timestamp1),plug,context);
            bean2 = buildSleepBean(AcMode.HOT, AcTemperature.fromValue(minAcTemp.value() - 2), (int) (timestamp / 1000),plug,context);
            sleepBeans.add(bean1);
            sleepBeans.add(bean2);
        } else {
            // Four points: start, −1 at +1h, −2 at +2h and −2 at the end; for 8 hours from 22 this
            // gives 22, 21, 20, 20 at +0h, +1h, +2h and +8h.
            bean1 = buildSleepBean(AcMode.HOT, AcTemperature.fromValue(minAcTemp.value()), (timestamp1),plug,context);
            bean2 = buildSleepBean(AcMode.HOT, AcTemperature.fromValue(minAcTemp.value() - 1), timestamp2,plug,context);
            bean3 = buildSleepBean(AcMode.HOT, AcTemperature.fromValue(minAcTemp.value() - 2), timestamp3,plug,context);
            bean4 = buildSleepBean(AcMode.HOT, AcTemperature.fromValue(minAcTemp.value() - 2), (int) (timestamp / 1000),plug,context);

            sleepBeans.add(bean1);
            sleepBeans.add(bean2);
            sleepBeans.add(bean3);
            sleepBeans.add(bean4);
        }

        return sleepBeans;
    }

    /**
     * Fills the screen from a curve that was loaded or posted back from the cache. Results with an
     * error, or with no points, are ignored and leave the screen as it was.
     */
    public void onEventMainThread(final SleepTaskResult sleepTaskResult) {

        if (sleepTaskResult.errCode == 0 && sleepTaskResult.sleepBeans != null && sleepTaskResult.sleepBeans.size() > 0) {
            // The first and last points bound the curve; the first point's description holds the
            // mode and temperature it started with.
            TimedIrPattern minBean = sleepTaskResult.sleepBeans.get(0);
            TimedIrPattern maxBean = sleepTaskResult.sleepBeans.get(sleepTaskResult.sleepBeans.size() - 1);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            long minTimeStamp = minBean.getTimestamp();
            minTimeStamp *= 1000;
            long maxTimeStamp = maxBean.getTimestamp();
            maxTimeStamp *= 1000;

            format.format(new Date(minTimeStamp));
            format.format(new Date(maxTimeStamp));

            // selectedMode is set too, so the temperature dialog opens with the loaded mode
            // already picked.
            AcState acState = AcState.fromSocketOutletPacket(minBean.getDesc());

            acMode = acState.getMode();
            acTemp = acState.getTemp();
            selectedMode=acState.getMode();

            // The span between the points is in seconds; for a first point at 1,000 and a last at
            // 28,000 the span is 27,000, which gives 7.5 hours.
            sleepHours = (double)(maxBean.getTimestamp() - minBean.getTimestamp()) / 3600 * 1.0;

            if (acMode == AcMode.COOL) {
                airStateImage.setImageResource(R.drawable.airstate_cold_enable);
                stateDescText.setText(getString(R.string.AirConditionnerMode_mode_cold));
            } else {
                airStateImage.setImageResource(R.drawable.airstate_wram_enable);
                stateDescText.setText(getString(R.string.AirConditionnerMode_mode_warm));
            }
            sleepTimeText.setText(sleepHours+ "H");

            tempDegreeText.setText(acTemp.value() + "℃");
            sleepToggle.setChecked(sleepTaskResult.enable);

            // Converts the same span into slider units at two per hour, mirroring the i / 2.0
            // mapping of the value listener.
            sleepSlider.setValue((((maxBean.getTimestamp() - minBean.getTimestamp()) / 3600) * 2));

            // The result is stored in the plug config and read back into the field, so the screen
            // works on the object the config holds, and it is also saved under the plug's token.
            WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult(sleepTaskResult);
            this.sleepTaskResult = WifiPlugManager.getInstance().getPlugConfig().getSleepTaskResult();

            WifiPlugManager.getInstance().saveSleepResult(wifiPlug.getToken(),sleepTaskResult);
        }
    }

    // Queries the plug when online and the cached sleep task is empty or stale; otherwise re-posts the cached one
    public void loadSleepTask() {

        // Both conditions need a network: either no usable curve is cached, or the stored task
        // time counts as expired for TimeUtil.isExpired with 30. Offline with an empty cache,
        // nothing is loaded or posted.
        if ((DeviceUtil.isNetworkAvailable()
                && (sleepTaskResult == null || sleepTaskResult.sleepBeans == null || sleepTaskResult.sleepBeans.size() == 0))
                || (DeviceUtil.isNetworkAvailable()
                && TimeUtil.isExpired(WifiPlugManager.getInstance().getPlugConfig().getTasktime(), 30))) {

            // The curve query runs on its own thread; the stream and infrared queries below start
            // at the same time and finish in no fixed order.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).querySleepCurve(new SleepCurveCallback() {
                        @Override
                        public void onSleepCurve(int errCode, boolean enable, List<TimedIrPattern> sleepBeans) {

                            // Uses the plug's answer only if it succeeded with at least one point;
                            // otherwise it falls back to the curve saved for this plug's token,
                            // and if there is none, a fresh empty result is kept.
                            SleepTaskResult sleepTaskResult = new SleepTaskResult();

                            if (errCode == 0 && sleepBeans != null && sleepBeans.size() > 0) {
                                sleepTaskResult.enable = enable;
                                sleepTaskResult.errCode = errCode;
                                sleepTaskResult.sleepBeans = sleepBeans;
                            } else {
                                SleepTaskResult localResult = WifiPlugManager.getInstance().getSleepResult(wifiPlug.getToken());
                                if (localResult != null) {
                                    sleepTaskResult = localResult;
                                }
                            }

                            // The result is used only if the plug config still points at this
                            // plug's token, so a late answer cannot land in another plug's screen
                            // or config.
                            if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null
                                    && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken())) {

                                // The task time is refreshed only for a result with error code 0,
                                // which restarts the expiry window checked above.
                                if (sleepTaskResult.errCode==0) {
                                    WifiPlugManager.getInstance().getPlugConfig().setTasktime(new Date());
                                }
                                // Posted from a background thread; EventBus delivers it to
                                // onEventMainThread on the main thread, where the views are
                                // filled.
                                EventBus.getDefault().post(sleepTaskResult);
                            }
                        }
                    });
                }
            }).start();

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Fetches the plug's timer list, passing 0 as the first argument, and stores
                    // it in the plug config only on success and only while the config still points
                    // at this plug.
                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).queryStreams(0, new StreamListCallback() {
                        @Override
                        public void onStreams(int errCode, List<PlugTimer> streamList) {
                            if (errCode == 0 && streamList != null) {

                                if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null
                                        && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken())) {

                                    WifiPlugManager.getInstance().getPlugConfig().setTimerTaskBeans(streamList);
                                }
                            }
                        }
                    });
                }
            }).start();

            // Fetches the plug's infrared profile and stores it in the plug config under the same
            // success and same-plug checks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).queryInfraredDurations(new InfraredDurationsCallback() {
                        @Override
                        public void onInfraredDurations(int errCode, IrProfile irProfile) {
                            if (errCode == 0) {
                                if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null
                                        && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken())) {

                                    WifiPlugManager.getInstance().getPlugConfig().setConstTempBean(irProfile);
                                }
                            }
                        }
                    });
                }
            }).start();
        } else if (sleepTaskResult != null && sleepTaskResult.sleepBeans != null && sleepTaskResult.sleepBeans.size() > 0) {
             // Online with a fresh, non-empty cache, or offline with any cached points, the cached
             // curve is posted straight away and shown without contacting the plug.
             EventBus.getDefault().post(sleepTaskResult);
        }
    }
}

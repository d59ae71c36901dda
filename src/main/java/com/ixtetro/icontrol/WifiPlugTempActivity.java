/*
 * Runs the constant-temperature screen for a Wi-Fi plug that drives an air conditioner by
 * infrared, so the room can hold a target with tenths of a degree. sendConstTempCommands rounds
 * the target to a whole degree, takes the whole degrees one below and one above that, and builds a
 * two-step profile splitting each 60-unit cycle between them. loadConstTemp fetches the stored
 * profile, sleep curve and timers on background threads, or reuses cached data, and hands a
 * ConstTempResult to the main thread through EventBus. onEventMainThread turns that profile back
 * into the mode, power and temperature controls. The plug, its bound remote and the cached profile
 * are shared through the WifiPlugManager and RemoteStateManager singletons.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.welraro.callback.InfraredDurationsCallback;
import com.welraro.callback.ProgressListener;
import com.welraro.callback.SleepCurveCallback;
import com.welraro.callback.StreamListCallback;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.entity.SelectLocationDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.AcTemperatureHelper;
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
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.common.IJsonable;
import com.ixtetro.enums.AcCodeGenerator;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.bean.IrDuration;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Screen state lives in instance fields that the dialogs, button listeners, network callbacks and
 * EventBus handlers all read and write. onCreate must fill wifiPlug, airRemoteList and handler
 * before initViews or loadConstTemp runs.
 */
public class WifiPlugTempActivity extends IControlBaseActivity {
    TextView tempTextView;
    PickerView dialogTempPicker;
    PickerView dialogTempDotPicker;
    ToggleButton powerButton;
    ToggleButton modeButton;
    TextView airRemoteTextView;
    WifiPlug wifiPlug;
    /**
     * Target temperature in tenths of a degree, for example 275 for 27.5. It is set in onCreate
     * from tempValue, from the picker, and from a decoded profile, and sendConstTempCommands reads
     * it.
     */
    int tempTenths;
    /**
     * Picker result in degrees. Its starting value of 27.5 becomes the first tempTenths in
     * onCreate.
     */
    double tempValue = 27.5;

    /**
     * Profile that is sent to the plug or loaded from it. It is created on first send, then reused
     * and overwritten on each later send, so its enable flag and durations always reflect the
     * latest request.
     */
    IrProfile constTempBean;

    /**
     * Position in airRemoteList of the remote chosen in the select dialog. Each time the dialog
     * opens it resets to -1, and the confirm button changes nothing while it is still -1.
     */
    int selectedAirIndex = -1;

    /**
     * Air-conditioner remotes the user can bind to the plug. It is loaded in onCreate and reloaded
     * after a new remote is added.
     */
    List<Remote> airRemoteList;

    /**
     * Opens brand selection with extras for the current scene, the machine type passed in, match
     * way 2 and two flags for adding an AC to a plug. When that flow finishes, the new remote
     * comes back through onEventMainThread(EventWifiplugAddAir).
     */
    public static void startBrandSelect(int type, Context context) {
        Intent intent = new Intent(context, BrandSelectActivity.class);
        intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
        intent.putExtra("intent_params_machine_type", type);
        intent.putExtra("intent_params_match_way", 2);
        intent.putExtra("intent_params_add_ac_for_plug", true);
        intent.putExtra("intent_params_add_ac_for_plug_only", true);
        context.startActivity(intent);
    }


    /**
     * Shows a sheet for choosing which AC remote the plug controls. With no remotes it shows only
     * the empty layout and an add button. Otherwise it lists the remotes and adds an add button
     * and a confirm button.
     */
    public void showAirRemoteDialog() {
        // 创建自定义的ADialog
        final SheetDialogBuilder cBuilder = new SheetDialogBuilder(WifiPlugTempActivity.this);
        // The selection is cleared on every open, so confirming without a new pick keeps the
        // current binding.
        selectedAirIndex = -1;
        View vw = LayoutInflater.from(WifiPlugTempActivity.this).inflate(R.layout.popup_wifiplug_list_remote, null);
        cBuilder.setTitle(R.string.ixtetro_wifiplug_select_air);
        cBuilder.setCustomView(vw);
        ListView airRemoteListView = (ListView) vw.findViewById(R.id.listview_airemote);
        RelativeLayout layout_airemotelist = (RelativeLayout) vw.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout layout_no_airemote = (RelativeLayout) vw.findViewById(R.id.rlayout_no_airemote);

        if (airRemoteList.size() == 0) {
            layout_no_airemote.setVisibility(View.VISIBLE);
            layout_airemotelist.setVisibility(View.GONE);
            cBuilder.setPositiveButton(getResources().getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startBrandSelect(2, WifiPlugTempActivity.this);
                }
            });
        } else {
            layout_no_airemote.setVisibility(View.GONE);
            layout_airemotelist.setVisibility(View.VISIBLE);
            airRemoteListView.setAdapter(new WifiPlugAirRemoteAdapter(WifiPlugTempActivity.this));
            ViewGroup.LayoutParams linearParams;

            int height = 0;
            if (ScreenUtil.screenWidth > ScreenUtil.screenHeight)
                height = ScreenUtil.screenWidth;
            else
                height = ScreenUtil.screenHeight;

            linearParams = layout_airemotelist.getLayoutParams();
            // The list height is capped at five 60dp rows once there are four or more remotes.
            // Below that, Chinese locales get one row per remote and other locales get one extra
            // row. For example, two remotes in English give 3 × 60dp.
            if (airRemoteList.size() >= 4) {
                linearParams.height = DisplayUtil.dpToPx(this, 60) * 5;
            } else {
                Language language = Language.getSystemDefault();
                if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
                    linearParams.height = DisplayUtil.dpToPx(this, 60) * airRemoteList.size();//否则显示全部
                } else {
                    linearParams.height = DisplayUtil.dpToPx(this, 60) * (airRemoteList.size() + 1);//否则显示全部
                }
            }
            layout_airemotelist.setLayoutParams(linearParams);
            cBuilder.setPositiveButton(getResources().getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startBrandSelect(2, WifiPlugTempActivity.this);
                }
            });

            // The negative slot carries the confirm label. This button rebinds the plug to the
            // picked remote, updates the name shown and saves a copy of the plug through
            // updatePlug.
            cBuilder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (selectedAirIndex != -1) {
                        Remote remote = airRemoteList.get(selectedAirIndex);
                        wifiPlug.setRemote_id(remote.getId());
                        String remoteName = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()));
                        airRemoteTextView.setText(remoteName);

                        WifiPlug newWifiPlug = WifiPlug.fromOtherWifiPlug(wifiPlug);
                        WifiPlugManager.getInstance().updatePlug(newWifiPlug);
                    }
                }
            });
        }
        cBuilder.create();
        cBuilder.show();
    }

    /**
     * AC mode used for both infrared codes in the profile. It is COOL until the mode toggle sets
     * it.
     */
    AcMode mode = AcMode.COOL;

    boolean firstRun = true;

    /**
     * Opens a two-wheel picker with whole degrees 16 to 30 and fractions 0.1 to 0.9. It starts at
     * the value currently shown. On OK it updates the target and sends a profile that turns the
     * mode on.
     */
    final void showTempPicker() {
        final SelectLocationDialog dialog = new SelectLocationDialog(WifiPlugTempActivity.this);
        View tempView = LayoutInflater.from(WifiPlugTempActivity.this).inflate(R.layout.popup_wifiplug_temp, null);
        List<String> tempStr = new ArrayList<>();
        List<String> dotStr = new ArrayList<>();
        for (int i = 16; i < 31; i++)
            tempStr.add(String.valueOf(i));
        for (int i = 1; i <= 9; i++)
            dotStr.add("0." + i);
        dialogTempPicker = (PickerView) tempView.findViewById(R.id.pick_temp);
        dialogTempDotPicker = (PickerView) tempView.findViewById(R.id.pick_temp_dot);
        dialogTempPicker.setData(tempStr);
        dialogTempDotPicker.setData(dotStr);

        // The shown text is split into whole degrees and tenths to preselect both wheels. For
        // example, "27.5" gives tt = 275, t = 27 and dot = 5, which selects "27" and "0.5".
        Double tt = Double.valueOf((String) tempTextView.getText()) * 10;
        int t = (int) (tt / 10);
        int dot = (int) (tt % 10);
        dialogTempPicker.setSelectedIndex(tempStr.indexOf(String.valueOf(t)));
        dialogTempDotPicker.setSelectedIndex(dotStr.indexOf("0." + String.valueOf(dot)));
        TextView ok = (TextView) tempView.findViewById(R.id.txt_ok);
        TextView cancel = (TextView) tempView.findViewById(R.id.txt_cancel);
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing changes without a network. Only a toast is shown and the dialog stays
                // open.
                if (!DeviceUtil.isNetworkAvailable()) {
                    Toast.makeText(WifiPlugTempActivity.this, getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                } else {
                    // For example, 27 plus 0.5 gives tempValue 27.5 and tempTenths 275.
                    tempValue = Integer.parseInt(dialogTempPicker.getSelectedItem()) + Double.parseDouble(dialogTempDotPicker.getSelectedItem());

                    tempTenths = (int) (tempValue * 10);

                    // A trailing ".0" is removed, so a whole value such as 27.0 is shown as "27".
                    String tempText = String.valueOf(tempValue);
                    String fraction = tempText.split("\\.")[1];
                    if (fraction.endsWith("0")) {
                        tempText = tempText.split("\\.")[0];
                    }

                    tempTextView.setText(tempText + "");
                    // The power toggle stays disabled until the send callback turns it back on,
                    // which blocks a second send while one is pending.
                    powerButton.setEnabled(false);
                    sendConstTempCommands(wifiPlug, powerButton, true);
                    dialog.dismiss();

                }

            }
        });

        dialog.setView(tempView);
        dialog.show();
    }

    /**
     * Created on the main thread in onCreate. Send callbacks post through it so that the views are
     * touched only on the UI thread.
     */
    public Handler handler;

    /**
     * Builds a two-step infrared profile with the codes for the two degrees just below and above
     * the target. Each step runs for its share of a 60-unit cycle, so the average lands on
     * tempTenths. The profile is then sent on a worker thread. The toggle is left checked as
     * enable on success or reverted on error, then turned back on.
     */
    public void sendConstTempCommands(final WifiPlug wifiPlugParam, final ToggleButton toggleButton, final boolean enable) {
        if (wifiPlugParam.getDevice_type() == 2)
            TrackingEvents.onEventConfigUbang("设置恒温模式");

        if (constTempBean == null) {
            constTempBean = new IrProfile();
        }
        // enable becomes the profile's 1/0 flag, which onEventMainThread later maps back onto the
        // power toggle.
        constTempBean.setEncrypted(false);
        constTempBean.setEnable(enable ? 1 : 0);

        // The stored air state of the bound remote supplies the wind amount for code generation
        // and the packet saved as each step's description.
        AcState acCommand = RemoteStateManager.getInstance().getAirState(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()));
        int centerTemp = 0;
        // Rounds the target to the nearest whole degree, with 5 tenths rounding up. For example,
        // 275 gives 275 % 10 = 5 > 4, so centerTemp is 28, while 274 would give 27.
        if (tempTenths % 10 > 4) {
            centerTemp = tempTenths / 10 + 1;
        } else {
            centerTemp = tempTenths / 10;
        }
        // The two steps sit one whole degree on either side of the rounded centre. They are not
        // the two degrees that bracket the target.
        AcTemperature lowerTemp = AcTemperatureHelper.getTemperature(centerTemp - 1);
        AcTemperature upperTemp = AcTemperatureHelper.getTemperature(centerTemp + 1);

        // These are the distances in tenths from the target to each step. For example, if the
        // steps' value() are 27 and 29 and the target is 275, then len1 = 5, len2 = 15 and
        // timeRate = 15 / 20 = 0.75. The nearer step gets the longer share.
        double len1 = tempTenths - lowerTemp.value() * 10;
        double len2 = upperTemp.value() * 10 - tempTenths;

        // Share of each minute spent at the lower temperature
        double timeRate = len2 / (len1 + len2);
        // Generates codes for the lower step with power on, the current mode and the stored wind
        // amount. Only the first code of the list is sent.
        List<Infrared> irCodes = new AcCodeGenerator(this).generateIrCodes(
                RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()),
                acCommand,
                PowerState.POWER_ON,
                mode,
                acCommand.getWind_amount(),
                lowerTemp);

        List<IrDuration> durations = new ArrayList<>();
        {
            IrDuration irDuration = new IrDuration();
            AcState acState = acCommand;
            irDuration.setDesc(acState.toSocketOutletPacket());
            // In the example, the lower step runs for (int)(60 × 0.75) = 45 units of the 60-unit
            // cycle. The cast truncates the value.
            irDuration.setDuration((int) (60 * timeRate));
            irDuration.setFreq(irCodes.get(0).getFreq());
            irDuration.setInfared(irCodes.get(0).getData());
            durations.add(irDuration);
        }

        irCodes = new AcCodeGenerator(this).generateIrCodes(
                RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()),
                acCommand,
                PowerState.POWER_ON,
                mode,
                acCommand.getWind_amount(),
                upperTemp);
        {
            // The description is re-read from the remote's stored state instead of reusing
            // acCommand. Both steps therefore carry the same packet.
            AcState acState = RemoteStateManager.getInstance().getAirState(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()));
            IrDuration irDuration = new IrDuration();
            irDuration.setDesc(acState.toSocketOutletPacket());
            // In the example this step runs for (int)(60 × 0.25) = 15. Because each share is
            // truncated on its own, the two can add up to slightly less than 60.
            irDuration.setDuration((int) (60 * (1 - timeRate)));
            irDuration.setFreq(irCodes.get(0).getFreq());
            irDuration.setInfared(irCodes.get(0).getData());
            durations.add(irDuration);
        }
        constTempBean.setInfaredDurations(durations);


        // The plug API call runs off the UI thread. Its ProgressListener is then moved back to the
        // main thread through handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext())
                        .sendInfraredDurations(constTempBean, new ProgressListener() {

                            @Override
                            public void onErrorCode(final int errCode) {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Error code 0 means the plug accepted the profile. Any
                                        // other code reverts the toggle and shows the matching
                                        // control error. In both cases the spinning background is
                                        // replaced by the normal selector.
                                        if (errCode == 0) {
                                            toggleButton.setChecked(enable);
                                            Toast.makeText(WifiPlugTempActivity.this, getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
                                        } else {
                                            toggleButton.setChecked(!enable);
                                            DeviceListAdapter.showControlError(WifiPlugTempActivity.this, errCode);
                                        }
                                        toggleButton.setEnabled(true);
                                        toggleButton.setBackgroundResource(R.drawable.selector_toggle_blue);
                                    }
                                });
                            }
                        });
            }
        }).start();
    }

    /**
     * Refreshes the plug's profile, sleep curve and timers when there is no cached profile and a
     * network is available, or when the stored task time has passed the timeout of 30 that
     * TimeUtil checks. Otherwise it reposts the cached profile at once. In every path the result
     * reaches onEventMainThread(ConstTempResult).
     */
    public void loadConstTemp() {
        if ((WifiPlugManager.getInstance().getPlugConfig().getConstTempBean() == null && DeviceUtil.isNetworkAvailable())
                || TimeUtil.isTimeout(WifiPlugManager.getInstance().getPlugConfig().getTasktime(), 30L)) {
            // The fetch time is stamped before the threads start, so calling this again right away
            // serves the cache instead of starting a second round of queries.
            WifiPlugManager.getInstance().getPlugConfig().setTasktime(new Date());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext())
                            .queryInfraredDurations(new InfraredDurationsCallback() {
                                @Override
                                public void onInfraredDurations(int errCode, IrProfile bean) {
                                    ConstTempResult result = new ConstTempResult();

                                    if (errCode == 0) {
                                        result.errCode = errCode;
                                        result.constTempBean = bean;
                                    } else {
                                        ConstTempResult resultLocal = WifiPlugManager.getInstance().getTempResult(wifiPlug.getToken());
                                        if (resultLocal != null) {
                                            result = resultLocal;
                                        } else {
                                            result.errCode = errCode;
                                            result.constTempBean = bean;
                                        }
                                    }

                                    // The result is posted only while the shared config still
                                    // points at this plug, so a late reply for another plug is
                                    // dropped. Only a successful reply renews the fetch time.
                                    if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken())) {
                                        if (result.errCode == 0) {
                                            WifiPlugManager.getInstance().getPlugConfig().setTasktime(new Date());
                                        }
                                        // The post happens on a worker thread. EventBus delivers
                                        // it to the onEventMainThread method on the UI thread.
                                        EventBus.getDefault().post(result);
                                    }
                                }
                            });
                }
            }).start();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext())
                            .querySleepCurve(new SleepCurveCallback() {
                                @Override
                                public void onSleepCurve(int errCode, boolean enable, List<TimedIrPattern> sleepBeans) {
                                    // A sleep curve is kept only when the query succeeded with at
                                    // least one entry. It goes into the cool slot or the hot slot
                                    // depending on the mode decoded from the first entry's
                                    // description. A non-COOL mode goes to the hot slot.
                                    if (errCode == 0 && sleepBeans != null && sleepBeans.size() > 0) {
                                        SleepTaskResult result = new SleepTaskResult();
                                        result.errCode = errCode;
                                        result.enable = enable;
                                        result.sleepBeans = sleepBeans;
                                        if (AcState.fromSocketOutletPacket(sleepBeans.get(0).getDesc()).getMode() == AcMode.COOL) {
                                            if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken())) {
                                                WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult(result);
                                            }
                                        } else {
                                            if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken())) {
                                                WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult_hot(result);
                                            }
                                        }
                                    }

                                }
                            });
                }
            }).start();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Queries the plug's timer streams with argument 0. A successful, non-null
                    // list replaces the timers stored in the config, under the same token check as
                    // the profile.
                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).queryStreams(0, new StreamListCallback() {
                        @Override
                        public void onStreams(int errCode, List<PlugTimer> datas) {
                            if (errCode == 0 && datas != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken())) {
                                WifiPlugManager.getInstance().getPlugConfig().setTimerTaskBeans(datas);
                            }
                        }
                    });
                }
            }).start();
        } else {
            // This is the cache path, posted with code 0. If nothing is cached, for example
            // offline before any fetch, the profile is null and the handler leaves the screen
            // unchanged.
            ConstTempResult result = new ConstTempResult();
            result.errCode = 0;
            result.constTempBean = WifiPlugManager.getInstance().getPlugConfig().getConstTempBean();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    protected void initViews() {
        modeButton = (ToggleButton) findViewById(R.id.toggle_mode);
        RelativeLayout leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        TextView titleView = (TextView) findViewById(R.id.txtview_title);
        titleView.setText(getString(R.string.ixtetro_wifiplug_constant_temp));
        tempTextView = (TextView) findViewById(R.id.txtview_temp);
        ImageView editTemp = (ImageView) findViewById(R.id.imageview_edit_temp);
        RelativeLayout tempLayout = (RelativeLayout) findViewById(R.id.rlayout_temp);
        powerButton = (ToggleButton) findViewById(R.id.toggle_temp);
        ImageView switch_air = (ImageView) findViewById(R.id.imageview_change_airremote);
        airRemoteTextView = (TextView) findViewById(R.id.txtview_airremote_name);
        airRemoteTextView.setText(RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id())));
        switch_air.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAirRemoteDialog();
            }
        });
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, bypassing any override of
                // onBackPressed in this class.
                WifiPlugTempActivity.super.onBackPressed();
            }
        });

        tempLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the picker marks firstRun as false.
                firstRun = false;
                showTempPicker();
            }
        });

        modeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A checked mode toggle means HOT and an unchecked one means COOL. Any mode change
                // forces the power toggle on, starts the waiting animation and sends an enabled
                // profile with the new mode.
                if (modeButton.isChecked()) {
                    modeButton.setChecked(true);
                    mode = AcMode.HOT;
                } else {
                    modeButton.setChecked(false);
                    mode = AcMode.COOL;
                }
                powerButton.setChecked(true);
                powerButton.setEnabled(false);
                powerButton.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable animationDrawable = (AnimationDrawable) (powerButton.getBackground());
                animationDrawable.start();
                sendConstTempCommands(wifiPlug, powerButton, true);

            }
        });

        powerButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle has already flipped by the time onClick runs, so isChecked() is the
                // state the user asked for. Without a network the flip is undone and only a toast
                // is shown. Otherwise the toggle is locked, animated and the matching enable or
                // disable profile is sent.
                if (powerButton.isChecked()) {
                    if (!DeviceUtil.isNetworkAvailable()) {
                        powerButton.setChecked(false);
                        Toast.makeText(WifiPlugTempActivity.this, getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                    } else {
                        powerButton.setChecked(true);
                        powerButton.setEnabled(false);
                        powerButton.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                        AnimationDrawable animationDrawable = (AnimationDrawable) (powerButton.getBackground());
                        animationDrawable.start();
                        sendConstTempCommands(wifiPlug, powerButton, true);
                    }
                } else {
                    if (!DeviceUtil.isNetworkAvailable()) {
                        powerButton.setChecked(true);
                        Toast.makeText(WifiPlugTempActivity.this, getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                    } else {
                        powerButton.setChecked(false);
                        powerButton.setEnabled(false);
                        powerButton.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                        AnimationDrawable animationDrawable = (AnimationDrawable) (powerButton.getBackground());
                        animationDrawable.start();
                        sendConstTempCommands(wifiPlug, powerButton, false);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before loadConstTemp, because its cache path posts synchronously
        // on this thread and would otherwise be missed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_wifi_plug_temp);
        StatusBarHelper.setStatusBarStyle(this);

        airRemoteList = RemoteStateManager.getInstance().getAirRemotes();
        // Seeds tempTenths as 275 from the default 27.5, so a send before any load or pick targets
        // 27.5.
        tempTenths = (int) (tempValue * 10);
        handler = new Handler();
        // Takes the plug currently selected in the shared config. initViews, the sends and the
        // token checks in loadConstTemp all depend on it.
        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        initViews();

        // Runs after initViews because the result handler writes to modeButton, powerButton and
        // tempTextView.
        loadConstTemp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a remote added through startBrandSelect. It binds the remote to the plug, saves a
     * copy of the plug, reloads the remote list and shows the new name.
     */
    public void onEventMainThread(EventWifiplugAddAir addairEvent) {
        wifiPlug.setRemote_id(addairEvent.getRemote().getId());
        WifiPlug newWifiPlug = WifiPlug.fromOtherWifiPlug(wifiPlug);
        WifiPlugManager.getInstance().updatePlug(newWifiPlug);
        airRemoteList = RemoteStateManager.getInstance().getAirRemotes();
        if (wifiPlug.getRemote_id() != null) {
            String remoteName = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()));
            airRemoteTextView.setText(remoteName);
        }
    }

    /**
     * Applies a loaded profile to the screen. It caches the profile in the shared config, saves it
     * under the plug's token as the offline fallback, and restores mode, power and target. Results
     * with an error or a null profile are ignored.
     */
    public void onEventMainThread(final ConstTempResult result) {
        if (result.errCode == 0) {
            if (result.constTempBean != null) {
                constTempBean = result.constTempBean;
                WifiPlugManager.getInstance().getPlugConfig().setConstTempBean(constTempBean);
                WifiPlugManager.getInstance().saveTempResult(wifiPlug.getToken(), result);

                // The profile is expected to hold at least two steps. The first step's mode sets
                // the mode toggle, and its duration is the lower step's share.
                AcState isCool = AcState.fromSocketOutletPacket(result.constTempBean.getInfaredDurations().get(0).getDesc());
                AcState isCool2 = AcState.fromSocketOutletPacket(result.constTempBean.getInfaredDurations().get(1).getDesc());
                int time = result.constTempBean.getInfaredDurations().get(0).getDuration();

                if (isCool.getMode() == AcMode.HOT) {
                    modeButton.setChecked(true);
                } else if (isCool.getMode() == AcMode.COOL) {
                    modeButton.setChecked(false);
                }
                if (result.constTempBean.getEnable() == 1) {
                    powerButton.setChecked(true);
                } else {
                    powerButton.setChecked(false);
                }
                // Inverts the split made in sendConstTempCommands: lower + (upper − lower) × (1 −
                // time / 60). For example, with steps 27 and 29 and time 45, t = 27 + 2 × 0.25 =
                // 27.5, and tempTenths becomes 275.
                double t = ((isCool2.getTemp().value() - isCool.getTemp().value()) * (1 - time / 60.0)) + isCool.getTemp().value();
                tempTenths = (int) (t * 10);
                tempTextView.setText(t + "");
            }
        }
    }

    /**
     * Carries an error code and a profile from loadConstTemp to the main-thread handler. It is
     * also the object saved per plug token and read back as the fallback when a query fails.
     */
    public static class ConstTempResult implements IJsonable {
        IrProfile constTempBean;
        int errCode;
    }
}

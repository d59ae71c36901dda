/*
 * onCreateView inflates the layout, registers for EventBus, creates a WifiPlugPresenter for this
 * view, asks it to refresh, and then wires every control to a presenter call. From then on the
 * presenter drives the screen through the SocketMainView callbacks. refreshView redraws everything
 * from a WifiPlug, the outlet setters redraw one toggle, and the open methods start the detail
 * screens. Events and onStart or onStop go straight to the presenter. The EventBus registration
 * and view binding last from onCreateView to onDestroyView.
 */
package com.ixtetro.socket.socketmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnotra.app.Event;
import com.elnotra.entity.AppVersionInfo;
import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.icontrol.WifiPlugShareActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.socket.mbsocket.MBSocketMainFragment;
import com.ixtetro.wifi.plug.WifiPlug;

import de.greenrobot.event.EventBus;

/**
 * The main screen of a plug of device type 0: its power, USB and Wi-Fi outlets, the temperature
 * it measures, and its timer, sleep, remote and share pages. WifiPlugPresenter drives it.
 */
public class SocketMainFragment extends Fragment implements SocketMainView {

    ImageView imgSetting;
    RelativeLayout rlayoutUpdate;
    ImageView imgviewWifiplugLogo;
    ImageView imgviewScanning;
    RelativeLayout rlayoutBackground;
    TextView txtviewWifiplugName;
    EditText editName;
    TextView txtviewWifiplugIp;
    ImageView imgviewWifiplugEdit;
    ToggleButton togglebtnWifiplugPower;
    Button btnWifiplugConnect;
    Button editNameBtnOk;
    RelativeLayout rlayoutContent;
    ToggleButton toggleUsb;
    RelativeLayout rlayoutUsb;
    ToggleButton toggleWifi;
    RelativeLayout rlayoutWifi;
    RelativeLayout rlayoutRemote;
    RelativeLayout rlayoutTimer;
    RelativeLayout rlayoutTemp;
    RelativeLayout rlayoutSleep;
    TextView txtviewNowTemp;
    RelativeLayout rlayoutNowTemp;
    RelativeLayout rlayoutShareControl;

    /**
     * Created in onCreateView; attachPresenter can replace it, and every listener reads the field
     * at click time, so a replacement takes effect at once.
     */
    SocketMainPresenter presenter;
    /**
     * One animation shared by showLoading and the connecting state of refreshView.
     */
    Animation wifiProbeAnim;
    Unbinder unbinder;

    public static SocketMainFragment newInstance() {
        SocketMainFragment fragment = new SocketMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_socket_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach the presenter only
        // while the view exists.
        EventBus.getDefault().register(this);
        presenter = new WifiPlugPresenter(this);
        // Loaded before presenter.refresh(), since refreshView and showLoading start it.
        wifiProbeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.wifi_probe);
        presenter.refresh();
        bindClickListeners();
        return view;
    }

    void bindClickListeners() {
        btnWifiplugConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshFromServer();
            }
        });
        imgviewWifiplugEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceName();
            }
        });
        editNameBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDeviceName();
            }
        });
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceInfo();
            }
        });
        // One listener class serves all three outlets, told apart by the outlet type it holds.
        togglebtnWifiplugPower.setOnClickListener(new OutletClickListener(DeviceType.STRONGCURRENT));
        toggleUsb.setOnClickListener(new OutletClickListener(DeviceType.USB));
        toggleWifi.setOnClickListener(new OutletClickListener(DeviceType.WIFI_RELAY));
        rlayoutTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openTimerPage();
            }
        });
        rlayoutSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openSleepSetting();
            }
        });
        rlayoutRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openRemoteControl();
            }
        });
        rlayoutTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showSensorHistory();
            }
        });
        rlayoutShareControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WifiPlugShareActivity.class));
            }
        });
    }

    /** Switches one outlet to the state its toggle now shows. */
    class OutletClickListener implements View.OnClickListener {
        final DeviceType type;

        OutletClickListener(DeviceType type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // A toggle flips before its click listener runs, so isChecked is the wanted state; for
            // example, tapping an off USB toggle calls switchOutlet(USB, true).
            presenter.switchOutlet(type, ((ToggleButton) v).isChecked());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void onEventMainThread(Event event) {
        // Every event goes to the presenter unfiltered.
        presenter.onEventMainThread(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void attachPresenter(SocketMainPresenter presenter) {
        this.presenter = presenter;
    }

    /** Shows the plug by its state: 1 connected, 2 connecting, 5 upgrading, others disconnected. */
    @Override
    public void refreshView(WifiPlug wifiPlug) {
        txtviewWifiplugName.setText(wifiPlug.getName());
        txtviewWifiplugIp.setVisibility(TextUtils.isEmpty(wifiPlug.getIp()) ? View.GONE : View.VISIBLE);
        txtviewWifiplugIp.setText(wifiPlug.getIp());
        // Example: state 5 hides the controls and shows the update panel. State 2 disables the
        // connect button, shows its connecting text and runs the probe animation. State 1 enables
        // the controls and applies the outlet states.
        int state = wifiPlug.getState();
        boolean conn = state == 1;
        rlayoutContent.setVisibility(state != 5 ? View.VISIBLE : View.GONE);
        rlayoutUpdate.setVisibility(state == 5 ? View.VISIBLE : View.GONE);
        imgviewWifiplugEdit.setVisibility(conn ? View.VISIBLE : View.GONE);
        // Any name edit in progress is closed and reset to the plug's name on every redraw.
        editName.setVisibility(View.GONE);
        editName.setText(wifiPlug.getName());
        editNameBtnOk.setVisibility(View.GONE);
        txtviewWifiplugName.setVisibility(View.VISIBLE);
        togglebtnWifiplugPower.setEnabled(conn);
        toggleUsb.setEnabled(conn);
        toggleWifi.setEnabled(conn);
        rlayoutRemote.setEnabled(conn);
        rlayoutSleep.setEnabled(conn);
        rlayoutTimer.setEnabled(conn);
        rlayoutTemp.setEnabled(conn);
        rlayoutNowTemp.setVisibility(conn ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the share row's space; the row shows only for a connected plug whose
        // group is 1.
        rlayoutShareControl.setVisibility(conn && wifiPlug.getGroup() == 1 ? View.VISIBLE : View.INVISIBLE);
        if (conn) {
            // Outlet states are applied only while connected; otherwise the toggles keep their
            // last checks and stay disabled.
            setPowerState(wifiPlug.getPower());
            setUsbState(wifiPlug.getUsb());
            setWifiState(wifiPlug.getWifi());
        }
        btnWifiplugConnect.setVisibility(conn ? View.GONE : View.VISIBLE);
        btnWifiplugConnect.setEnabled(state != 2);
        btnWifiplugConnect.setText(state == 2 ? R.string.ixtetro_public_connecting : R.string.ixtetro_wifiplug_connect);
        if (state == 2) {
            imgviewScanning.setVisibility(View.VISIBLE);
            imgviewScanning.startAnimation(wifiProbeAnim);
            rlayoutBackground.setVisibility(View.VISIBLE);
        } else {
            imgviewScanning.clearAnimation();
            imgviewScanning.setVisibility(View.GONE);
            rlayoutBackground.setVisibility(View.GONE);
        }
        // The settings icon animates only if its drawable is an AnimationDrawable.
        if (state == 5 && imgSetting.getDrawable() instanceof AnimationDrawable)
            ((AnimationDrawable) imgSetting.getDrawable()).start();
        imgviewWifiplugLogo.setImageResource(conn ? R.drawable.hotel_02 : R.drawable.hotel_03);
    }

    @Override
    public void showLoading() {
        // The same visuals as state 2 in refreshView, but the connect button keeps its enabled
        // state.
        btnWifiplugConnect.setText(R.string.ixtetro_public_connecting);
        rlayoutBackground.setVisibility(View.VISIBLE);
        imgviewScanning.setVisibility(View.VISIBLE);
        imgviewScanning.startAnimation(wifiProbeAnim);
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showName(String name) {
        editName.setVisibility(View.VISIBLE);
        txtviewWifiplugName.setVisibility(View.GONE);
        editNameBtnOk.setVisibility(View.VISIBLE);
        editName.setText(name);
        // The cursor goes to the end of the name, which must not be null.
        editName.setSelection(name.length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editName, 0);
    }

    /** Checks the typed name (network, not empty, at most 20 characters) and hands it on. */
    void saveDeviceName() {
        // Checks run in order: network, empty after trimming, then more than 20 by
        // AppUtils.getCharLength. The first failure shows its toast and keeps the editor open. The
        // checks use trimmed text, but setDeviceName gets the text as typed.
        String name = editName.getText().toString();
        if (!DeviceUtil.isNetworkAvailable()) {
            Toast.makeText(getContext(), R.string.webservice_base_msg_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.trim().equals("")) {
            Toast.makeText(getContext(), R.string.ixtetro_socket_name_not_null, Toast.LENGTH_LONG).show();
            return;
        }
        if (AppUtils.getCharLength(name.trim()) > 20) {
            Toast.makeText(getContext(), R.string.ixtetro_wifiplug_name_limit, Toast.LENGTH_LONG).show();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden and the name label restored before the presenter gets the name.
        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
        editName.setVisibility(View.GONE);
        txtviewWifiplugName.setVisibility(View.VISIBLE);
        editNameBtnOk.setVisibility(View.GONE);
        presenter.setDeviceName(name);
    }

    /** State 1 is on, 2 is waiting for the plug's answer (the toggle is held), others are off. */
    static void showOutlet(ToggleButton toggle, int state) {
        // When called after refreshView has enabled a connected plug's toggles, this disables a
        // pending outlet again. State 2 leaves the check untouched; state 1 checks, while 0 or 3
        // unchecks.
        toggle.setEnabled(state != 2);
        if (state != 2)
            toggle.setChecked(state == 1);
    }

    @Override
    public void setPowerState(int state) {
        showOutlet(togglebtnWifiplugPower, state);
    }

    @Override
    public void setUsbState(int state) {
        showOutlet(toggleUsb, state);
    }

    @Override
    public void setWifiState(int state) {
        showOutlet(toggleWifi, state);
    }

    @Override
    public void showSensorValue(float temperature) {
        rlayoutNowTemp.setVisibility(View.VISIBLE);
        // Example: 23.5 shows as "23.5℃".
        txtviewNowTemp.setText(temperature + "℃");
    }

    @Override
    public void showSettingError(int errorCode) {
        // Example: error 3 appends " (3)" to the control-failure text.
        Toast.makeText(getContext(), getString(R.string.ixtetro_wifiplug_plugs_control_fail) + " (" + errorCode + ")", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpgradeInfo(AppVersionInfo appVersionInfo) {
        // The upgrade starts at once; the version info is not shown.
        presenter.startUpgrade();
    }

    @Override
    public void showUpgrading(WifiPlug plug) {
        // The plug's state picks the view, with 5 showing the update panel.
        refreshView(plug);
    }

    @Override
    public void showUpgradeFailed() {
        Toast.makeText(getContext(), R.string.ixtetro_wifiplug_update_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openDeviceInfo() {
        // Opens the same share screen as the share row.
        startActivity(new Intent(getContext(), WifiPlugShareActivity.class));
    }

    @Override
    public void openRemote() {
        // The remote row and the temperature row both open WifiPlugTempActivity.
        startActivity(new Intent(getContext(), WifiPlugTempActivity.class));
    }

    @Override
    public void openTimer() {
        startActivity(new Intent(getContext(), IxtetroWifiPlugTimerTaskActivity.class));
    }

    @Override
    public void openSleep() {
        startActivity(new Intent(getContext(), IxtetroSocketSleepActivity.class));
    }

    @Override
    public void openSensorHistory() {
        startActivity(new Intent(getContext(), WifiPlugTempActivity.class));
    }

    @Override
    public void openActivity(WifiPlug plug, Class clazz) {
        // The opening is left to MBSocketMainFragment's static helper, given this fragment and its
        // presenter.
        MBSocketMainFragment.openActivity(this, presenter, plug, clazz);
    }

    @Override
    public void finish() {
        // Does nothing once the fragment is detached.
        if (getActivity() != null)
            getActivity().finish();
    }
}

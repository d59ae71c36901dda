/*
 * Controls one RF colour light. onCreate resolves the JSON argument to the stored RfLight instance
 * and builds an RfLightCommand for it. onCreateView binds the views, registers for events and
 * queues power and mode queries on a single background thread. Query callbacks update powerStatus
 * or device and send event 2006, which refreshUi redraws on the UI thread. Power and brightness
 * actions and events 1600, 1602 and 1700 go out through controller, and the light list is saved on
 * pause.
 */
package com.elnotra.rfdevice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.view.ColorSelectView;
import com.elnotra.rfdevice.view.LightStyleControlView;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RemoteSyncFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * RF彩光界面
 */
public class RfColorLightFragment extends RemoteSyncFragment{

    @BindView(R.id.imgview_power)
    RadioButton mImgviewPower;
    @BindView(R.id.layout_power)
    RelativeLayout mLayoutPower;

    /**
     * One worker thread, so the power and mode queries run one at a time in the order they were
     * submitted, off the UI thread.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    RfLight device;
    RfLightCommand controller;
    
    /**
     * Shared between the UI thread and the query callbacks; it drives the power button and whether
     * colour selection is enabled.
     */
    boolean powerStatus = false;
    int selectedModeIndex = 0;

    @BindView(R.id.color_select_view)
    ColorSelectView mColorSelectView;
    @BindView(R.id.light_style_control_view)
    LightStyleControlView mLightStyleControlView;
    @BindView(R.id.light_brightness_contrl)
    SeekBar mLightBrightnessContrl;

    
    
	private void showModePopup(View anchor){

        RFDeviceActionHandler rfDeviceActionHandler = new RFDeviceActionHandler(getActivity(), device);
        List<RemoteMenuAction> rfDeviceItems = RemoteMenuAction.getRfDeviceItems(device, false);
        ControllerMenuPopup actionPopup = new ControllerMenuPopup(getActivity(), rfDeviceItems,
                getActivity().getWindow());
        actionPopup.setOnItemSelectedListener(rfDeviceActionHandler);
        // Drops the popup 7 pixels up from the anchor's bottom edge.
        actionPopup.showAsDropDown(anchor, 0, -7);
	}
    
    /**
     * The JSON string stored under "device" is read back in onCreate.
     */
    public static RfColorLightFragment newInstance(String device) {
        RfColorLightFragment fragment = new RfColorLightFragment();
        Bundle args = new Bundle();
        args.putString("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshDeviceAsync() {
        // 查询灯的工作状态
        executor.submit(new Runnable() {
            @Override
            public void run() {

                // On success the parsed device replaces the field and event 2006 is sent; that id
                // is handled below by refreshUi. Any nonzero result code is ignored.
                controller.queryMode(new RfStatusCallback() {
                    @Override
                    public void onResult(int resultCode, RfDevice data) {
                        if (resultCode == 0) {
                            device = (RfLight) data;
                            Event event = new Event(2006);
                            event.send();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void bindView(View anchor) {
        showModePopup(anchor);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            String deviceJson = getArguments().getString("device");

            if (deviceJson != null) {
                // The parsed copy is used only to find the equal entry in the stored light list,
                // so device refers to the shared instance that saveLightList writes out.
                RfDevice d = JSON.parseObject(deviceJson, RfDevice.class);

                List<RfLight> list = RfDeviceManager.getInstance().getLightList();

                for (RfDevice light : list) {
                    if (light.equals(d)) {
                        device = (RfLight) light;
                        powerStatus = device.getPowerOn() != 0;
                        break;
                    }
                }
                controller = new RfLightCommand(device, getContext());
            }
        }

        if (device != null) {
            RfDeviceManager.getInstance().uploadLight(device);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rf_color_light, container, false);
        // The views must be bound before the listeners are attached. Registering before the two
        // queries lets their 2006 events reach onEventMainThread.
        ButterKnife.bind(this, view);
        initListeners();
        EventBus.getDefault().register(this);
        syncPowerStateAsync();

        refreshDeviceAsync();

        // refreshUi acts only once the fragment is resumed, so this call does nothing here; the
        // later 2006 events fill in the screen.
        refreshUi();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onEventMainThread(Event event) {
        int eventId = event.getId();

        switch (eventId) {
            // 设备状态变化
            case 1601:
                RfLight d = (RfLight) event.getObject();

                // For this event, power is taken as on when the light's white value is nonzero.
                if (device.equals(d)) {
                    
                	powerStatus = d.getWhite() != 0;
                	
                	refreshUi();
                }
                break;

            case 2001:

                handler.sendEmptyMessage(0);
                break;

            // Reruns both background queries; each one sends 2006 when it succeeds.
            case 2005:
                // 查询开关状态
                syncPowerStateAsync();
                
                // 查询灯的工作状态
                refreshDeviceAsync();
                break;

            // 刷新界面
            case 2006:
                refreshUi();
                break;

            case 1602:
                int envokeindex = (int) event.getObject();
                controller.sendModeValue(LightMode.LIGHT_CHANGE_MODE[envokeindex]);
                break;
            case 1700:
                byte[] xy = (byte[]) event.getObject();
                // A colour of three -1 bytes is sent as cold white -1; any other triple is sent as
                // RGB.
                if (xy[0] == -1 && xy[1] == -1 && xy[2] == -1) {
                    controller.sendColdWhite((byte) -1);
                } else {
                    controller.sendRgb(xy[0], xy[1], xy[2]);
                }
                break;
            case 1600:
                int changeindex = (int) event.getObject();
                // The index is bounds-checked here, and after sending, the style view's selection
                // is cleared.
                if (changeindex<LightMode.LIGHT_CHANGE_MODE.length){
                    controller.sendModeValue(LightMode.LIGHT_CHANGE_MODE[changeindex]);
                    mLightStyleControlView.clearSelection();
                }
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Persists the state changed through device, such as the power flag set in
        // syncPowerStateAsync.
        RfDeviceManager.getInstance().saveLightList();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void refreshUi() {
        if (isResumed()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (device != null) {

                        mColorSelectView.setColorEnabled(powerStatus);

                        mImgviewPower.setChecked(powerStatus);
                        // Only in mode -126 is the style view synced: the index whose light code
                        // equals the device's mode value is selected.
                        if (device.getMode() == -126) {
                            for (int i = 0; i < LightMode.LIGHT_CHANGE_MODE.length; i++) {
                                if (LightMode.LIGHT_CHANGE_MODE[i].getLightCode() == device.getModeValue()) {
                                    selectedModeIndex = i;
                                    mLightStyleControlView.selectStyle(selectedModeIndex);
                                    break;
                                }
                            }

                        }

                        // Shows the unsigned white byte, with -1 shown as 245. For example, a
                        // stored white of -56 shows as 200.
                        mLightBrightnessContrl.setProgress(device.getWhite() == -1 ? 245 : (device.getWhite()&0xff));

                    }
                }
            });
        }
    }

    public void initListeners() {
        mLayoutPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the UI at once without waiting for a reply. Turning the light off also
                // clears the style selection.
                powerStatus = !powerStatus;
                controller.setPower(powerStatus);
                mColorSelectView.setColorEnabled(powerStatus);

                mImgviewPower.setChecked(powerStatus);
                if (!powerStatus) {
                    mLightStyleControlView.clearSelection();
                }
            }
        });
        mLightBrightnessContrl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends progress plus 10 as a byte. For example, 100 sends 110, and 245 sends 255,
                // which becomes byte -1; that is the value refreshUi maps back to 245.
                controller.sendWhite((byte) (seekBar.getProgress()+10));
            }
        });
    }

    public void syncPowerStateAsync() {
        // 查询开关状态
        executor.submit(new Runnable() {
            @Override
            public void run() {

                controller.querySwitchStatus(new RfSwitchCallback() {
                    @Override
                    public void onPowerResult(int resultCode, boolean isPowerOn) {

                        if (resultCode == 0) {
                            powerStatus = isPowerOn;
                            // The device's power byte is kept in step, 1 or 0, so the state saved
                            // in onPause matches the screen.
                            device.setPowerOn(isPowerOn?(byte)1:(byte)0);
                            Event event = new Event(2006);
                            event.send();
                        }
                    }
                });
            }
        });
    }
}

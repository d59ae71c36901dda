/*
 * Shows on and off buttons for one stored RF switch and keeps their highlight in step with the
 * switch's power state. onCreate finds the device by matching the JSON argument against the stored
 * list, then builds its controller. onCreateView wires the buttons, registers for EventBus events
 * and starts a status query. The query runs on a single-thread executor, saves the result and
 * posts event 2006, which onEventMainThread turns into button backgrounds on the main thread.
 * Other event ids forward menu choices to the controller or rerun the query.
 */
package com.elnotra.rfdevice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RfSwitchFragment extends RemoteSyncFragment {

    TextView onButton;
    TextView offButton;
    /**
     * A single worker thread, so queued status queries run one at a time and off the calling
     * thread.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    RfSwitchController controller;
    RfSwitchDevice device;

    /**
     * Set by checkGroup; decides which menu items showPopup offers.
     */
    boolean grouped;

    private void showPopup(View bindTo) {
        RFDeviceActionHandler handler = new RFDeviceActionHandler(getActivity(), device);
        List<RemoteMenuAction> actions = RemoteMenuAction.getRfDeviceItems(device, grouped);
        ControllerMenuPopup popup = new ControllerMenuPopup(getActivity(), actions, getActivity().getWindow());
        popup.setOnItemSelectedListener(handler);
        popup.showAsDropDown(bindTo, 0, -7);

    }

    /**
     * Only devices owned by a USB stick are checked. grouped takes the group flag (1 means
     * grouped) of the first plug whose token equals the device's owner id, and keeps its value
     * when no plug matches.
     */
    private void checkGroup(RfSwitchDevice device){

        //判断是否为wifi设备转换的控制器
        if (device.getOwnerType()==RfDevice.OWNER_TYPE_USB_STICK) {

            List<WifiPlug> items = WifiPlugManager.getInstance().getPlugs();

            for (WifiPlug i : items)
                if (i.getToken().equals(device.getOwnerId())) {
                    grouped = (i.getGroup() == 1);
                    break;
                }
        }
    }

    /**
     * Stores the device JSON under the "device" key that onCreate reads back.
     */
    public static RfSwitchFragment newInstance(String device) {
        RfSwitchFragment f = new RfSwitchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device", device);
        f.setArguments(bundle);
        return f;
    }

    /**
     * 查询开关状态
     */
    private void queryStatus() {
        // On success (code 0) the device is updated and saved, and event 2006 is posted instead of
        // changing views directly, so the redraw happens in onEventMainThread; a failed query
        // changes nothing.
        executor.submit(new Runnable() {
            @Override
            public void run() {

                controller.getSwitchStatus(new RfBoolCallback() {
                    @Override
                    public void onBoolResult(int resultCode, boolean result) {
                        if (resultCode == 0) {
                            device.setPowerStatus(result);
                            RfDeviceManager.getInstance().saveStrongBoxList();
                            new Event(2006).send();
                        }
                    }
                });
            }
        });

    }


    @Override
    public void bindView(View anchor) {
        showPopup(anchor);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String author = getArguments().getString("device");
            if (author != null) {
                // The parsed copy is used only to find the equal entry in the stored list, so the
                // fragment edits the stored object, and saveStrongBoxList persists those edits.
                RfDevice temp = JSON.parseObject(author, RfDevice.class);
                List<RfSwitchDevice> items = RfDeviceManager.getInstance().getStrongBoxList();
                for (RfDevice i : items)
                    if (i.equals(temp)) {
                        device = (RfSwitchDevice) i;
                        checkGroup(device);
                        break;
                    }

                controller = new RfSwitchController(device, getContext());
            }
        }

        // Marks the device as current in the manager only when a stored match was found.
        if (device != null) {
            RfDeviceManager.getInstance().setCurrentDevice(device);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rf_switch, container, false);
        onButton = (TextView) view.findViewById(R.id.txtview_switch_on);
        onButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (device == null) return;
                // Each button updates the local model and sends the command at once, then
                // highlights itself and resets the other button; the list is not saved here,
                // unlike after a query result.
                device.setPowerStatus(true);
                controller.setPowerStatus(true);
                onButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_pressed);
                offButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_normal);

            }
        });
        offButton = (TextView) view.findViewById(R.id.txtview_switch_off);
        offButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device == null) return;
                device.setPowerStatus(false);

                controller.setPowerStatus(false);
                onButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_normal);
                offButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_pressed);
            }
        });

        // Registering here pairs with the unregister call in onDestroyView, so events reach the
        // fragment only while its buttons exist; the first query starts afterwards, so event 2006
        // finds the buttons ready.
        EventBus.getDefault().register(this);

        queryStatus();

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

        switch (event.getId()) {

            case 2001:
                handler.sendEmptyMessage(0);
                break;
            case 2002:
                controller.sendStatusRequest();
                break;
            case 2004:
                // Event 2004 carries a Boolean, which is stored as 1 or 0 for the default power,
                // saved, and then sent to the controller.
                device.setDefaultPowerStatus((Boolean) event.getObject() ? 1 : 0);
                RfDeviceManager.getInstance().saveStrongBoxList();
                controller.setDefaultPower((Boolean) event.getObject());
                break;
            case 2005:
                // Event 2005 reruns the status query.
                queryStatus();
                break;
            case 2006:

                // Event 2006 redraws from the stored power state: the pressed background marks the
                // active button.
                if (device.isPowerStatus()) {
                    onButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_pressed);
                    offButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_normal);
                } else {
                    onButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_normal);
                    offButton.setBackgroundResource(R.drawable.rf_switch_btn_bg_pressed);
                }
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}

/*
 * Builds the task device list on a background thread and feeds it to the view through events.
 * loadDevices gathers door sensors, Wi-Fi plugs and RF devices into one list, starts a state query
 * for each plug, and sends the list as event 32111; each query later answers with event 32120.
 * Both events come back through onEventMainThread, which stores and shows the list and then
 * updates entry states in place, so the view needs only a redraw.
 */
package com.ixtetro.smartscene.taskdevice;

import android.os.Process;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.RemoteDeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

public class SmartTaskPresenterImpl implements SmartTaskPresenter {

    SmartTaskView view;

    /**
     * Set only when event 32111 arrives; state updates that come earlier are skipped.
     */
    List<RemoteDeviceInfo> devices;

    public SmartTaskPresenterImpl(SmartTaskView view) {
        this.view = view;
    }

    @Override
    public void loadDevices() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs below normal priority so building the list does not compete with the UI
                // thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                List<RemoteDeviceInfo> remoteDeviceInfos = new ArrayList<>();
                List<RfDoorSensor> rfDoorSensors = RfDeviceManager.getInstance().getSensorList();
                // One security entry, marked first, is added only when at least one door sensor
                // exists.
                if (rfDoorSensors != null && !rfDoorSensors.isEmpty()) {
                    remoteDeviceInfos.add(new RemoteDeviceInfo(IControlApplication.getOrCreateInstance().getString(R.string.smartscene_security_response),
                            7,
                            "",
                            "",
                            null,
                            1, 7, true));
                }

                List<WifiPlug> wifiPlugs = WifiPlugManager.getInstance().getWifiPlugs();
                List<RfDevice> rfDevices = RfDeviceManager.getInstance().getRfDevices();
                // Each plug gets an entry with type 1, or 5 for device type 2, and a device type 2
                // plug is listed only when isNet is true. isFirst stays true until an entry is
                // actually added, so the first listed plug carries the header even when earlier
                // plugs were skipped.
                if (wifiPlugs != null && wifiPlugs.size() > 0) {
                    boolean isFirst = true;
                    for (WifiPlug wifiPlug : wifiPlugs) {
                        int type = 1;
                        boolean isWifi = true;
                        if (wifiPlug.getDevice_type() == 2) {
                            type = 5;
                            isWifi = wifiPlug.isNet();
                        }
                        RemoteDeviceInfo remoteDeviceInfo = new RemoteDeviceInfo(
                                IControlApplication.getOrCreateInstance().getString(R.string.ir_remote),
                                type,
                                wifiPlug.getName(), wifiPlug.getToken(),
                                null,
                                -1,
                                3, isFirst);
                        if (isWifi) {
                            remoteDeviceInfos.add(remoteDeviceInfo);
                            isFirst = false;
                        }

                        // query each plug's state on a worker thread
                        WifiPlugQueryThread wifiPlugQueryThread = new WifiPlugQueryThread(IControlApplication.getAppContext(), VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug);
                        // A query starts for every plug, listed or not, on the shared cached
                        // executor; a current user must be set, since its token goes into each
                        // query.
                        TaskExecutor.getInstance().getCachedExecutor().execute(wifiPlugQueryThread);

                    }
                }
                // A second pass adds another type 1 entry for every device type 0 plug, so such a
                // plug appears once from each loop.
                if (wifiPlugs != null && wifiPlugs.size() > 0) {
                    boolean isHead = true;
                    for (WifiPlug wifiPlug : wifiPlugs) {
                        if (wifiPlug.getDevice_type() == 0) {
                            //Wifi智能插座
                            RemoteDeviceInfo remoteDeviceInfo = new RemoteDeviceInfo(wifiPlug.getName(), 1,
                                    wifiPlug.getName(), wifiPlug.getToken(), null,
                                    -1, 1, isHead);
                            remoteDeviceInfos.add(remoteDeviceInfo);
                            isHead = false;
                        }

                    }
                }
                if (rfDevices != null && rfDevices.size() > 0) {
                    boolean isHead = true;
                    // An RF device is left out when its owner id matches the token of a device
                    // type 2 plug whose isNet is false; as in the other groups, only added entries
                    // clear isHead.
                    for (RfDevice rfDevice : rfDevices) {
                        boolean isAdd = true;
                        RemoteDeviceInfo remoteDeviceInfo = new RemoteDeviceInfo(rfDevice.getModel(), 4, rfDevice.getOwnerName(),
                                rfDevice.getOwnerId(), rfDevice.getAddress(), -1,
                                rfDevice.getType(), isHead);
                        // When getWifiPlugs returns null, no plug is checked and the RF device is
                        // listed.
                        for (WifiPlug wifiPlug : wifiPlugs != null ? wifiPlugs : new ArrayList<WifiPlug>()) {
                            if (wifiPlug.getToken().equals(rfDevice.getOwnerId()) && wifiPlug.getDevice_type() == 2 && !wifiPlug.isNet()) {
                                isAdd = false;
                                break;
                            }
                        }
                        if (isAdd) {
                            remoteDeviceInfos.add(remoteDeviceInfo);
                            isHead = false;
                        }
                    }
                }
                // The whole list goes out in one event, so the view never sees a partial list.
                new Event(32111, remoteDeviceInfos).send();
            }
        }).start();
    }

    @Override
    public void onEventMainThread(Event event) {
        // Event ids other than these two are ignored.
        switch (event.getId()) {
            case 32111:
                devices = (List<RemoteDeviceInfo>) event.getObject();
                view.showDevices(devices);
                break;
            case 32120:
                String token = (String) event.getObject();
                // The extra carries the query result: 0 sets state 1, which hides the label, and
                // any other result sets state 0, shown as offline; for example, a result of 3
                // marks every matching entry offline.
                int state = (Integer) event.getExtra();
                if (devices != null && devices.size() > 0) {
                    for (RemoteDeviceInfo deviceInfo : devices) {
                        // Every entry with a matching token is updated, including duplicate
                        // entries.
                        if (deviceInfo.getToken().equals(token)) {
                            if (state == 0) { //在线
                                deviceInfo.setState(1);
                            } else {
                                deviceInfo.setState(0);
                            }
                            // The entry objects are shared with the adapter's list, so a redraw is
                            // enough; one is requested per matching entry.
                            view.notifyDataChanged();
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Holds one DefenceGroup that every call reads or changes. The switch methods set its type and
 * show or hide the sensor list, and loadSecurityTask replaces it from the task being edited.
 * loadCustomDevices turns it into ticks, and save writes the ticks back before posting it. The
 * task must be loaded before the sensor list so the ticks match it, and in custom mode save sees
 * only the sensors a load has listed.
 */
package com.ixtetro.smartscene.securitykey;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.ixtetro.smartscene.model.CheckableRfDevice;
import com.ixtetro.smartscene.model.DefenceGroup;
import com.ixtetro.smartscene.model.DeviceDefence;
import com.ixtetro.smartscene.model.SceneTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The security task of a scene: arm all door sensors (type 1), disarm them (0), or arm the ones
 * the user ticks (2). Sensors are named by their Base64 address, as scene conditions name them.
 * Saving hands the group to the hosting screen as event 32220.
 */
public class SecurityKeyPresenterImpl implements SecurityKeyPresenter {

    private final SecurityKeyView view;
    /**
     * Starts as arm all, set in the constructor, and a new task keeps that.
     */
    private DefenceGroup group = new DefenceGroup();
    /**
     * Empty until loadCustomDevices runs; save in custom mode builds the defences from this list
     * only.
     */
    private List<CheckableRfDevice> customDevices = new ArrayList<>();

    public SecurityKeyPresenterImpl(SecurityKeyView view) {
        this.view = view;
        group.setType(1);
    }

    @Override
    public void switchToOn() {
        group.setType(1);
        view.hideRfDevices();
    }

    @Override
    public void switchToOff() {
        group.setType(0);
        view.hideRfDevices();
    }

    @Override
    public void switchToCustom() {
        group.setType(2);
        view.showRfDevices();
    }

    /**
     * Every known door sensor, ticked when the task being edited arms it.
     */
    @Override
    public void loadCustomDevices() {
        // Rebuilt from the group each time, so ticks not yet saved are lost on reload.
        customDevices = new ArrayList<>();
        List<RfDoorSensor> sensors = RfDeviceManager.getInstance().getSensorList();
        if (sensors != null) {
            for (RfDoorSensor sensor : sensors) {
                customDevices.add(new CheckableRfDevice(sensor, isArmed(address(sensor))));
            }
        }
        view.loadRfDevices(customDevices);
    }

    private boolean isArmed(String address) {
        // The first defence naming the address decides; a sensor the group doesn't name is
        // unticked.
        if (group.getDeviceDefences() != null) {
            for (DeviceDefence defence : group.getDeviceDefences()) {
                if (address.equals(defence.getDevice())) {
                    return defence.getDefence() == 1;
                }
            }
        }
        return false;
    }

    private static String address(RfDoorSensor sensor) {
        // NO_WRAP leaves out line breaks, so the string compares equal to stored device names.
        return Base64.encodeToString(sensor.getAddress(), Base64.NO_WRAP);
    }

    /**
     * taskKey is the edited scene task as JSON, its data the defence group; null starts a new task.
     */
    @Override
    public void loadSecurityTask(String taskKey) {
        if (taskKey != null) {
            try {
                SceneTask task = JSON.parseObject(taskKey, SceneTask.class);
                // Task data comes back from parsing as a generic JSON value, so it is written out
                // again and read as a DefenceGroup; null data or bad JSON keep the current group.
                DefenceGroup loaded = JSON.parseObject(JSON.toJSONString(task.getData()), DefenceGroup.class);
                if (loaded != null) {
                    group = loaded;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.setSecurityType(group.getType());
        if (group.getType() == 2) {
            view.showRfDevices();
            loadCustomDevices();
        }
    }

    @Override
    public void save() {
        if (group.getType() == 2) {
            // Every listed sensor is stored, unticked ones with 0; for example, A ticked and B not
            // give A:1 and B:0. The other types drop the list.
            List<DeviceDefence> defences = new ArrayList<>();
            for (CheckableRfDevice device : customDevices) {
                DeviceDefence defence = new DeviceDefence();
                defence.setDevice(address(device.getRfDevice()));
                defence.setDefence(device.isChecked() ? 1 : 0);
                defences.add(defence);
            }
            group.setDeviceDefences(defences);
        } else {
            group.setDeviceDefences(null);
        }
        new Event(32220, group).send();
    }
}

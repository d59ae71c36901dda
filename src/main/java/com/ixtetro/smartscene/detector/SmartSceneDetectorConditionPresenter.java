/*
 * Builds a detector scene condition from screen input and publishes it. loadCondition must run
 * first: it parses the condition from the Intent or makes a new one, fills the device list through
 * loadDevices and shows both. Until then condition is null and the methods that touch it fail. The
 * setters record choices in condition and in the fields. submitCondition copies the device and the
 * day mask in, checks the times, and then either shows an error or sends an event and finishes the
 * stacked activities.
 */
package com.ixtetro.smartscene.detector;

import android.content.Intent;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.RfAlarmDevice;
import com.ixtetro.smartscene.model.SceneCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SmartSceneDetectorConditionPresenter implements DetectorConditionPresenter {
    /**
     * Entry chosen from the device list. Its name, type, address and alarm type are copied into
     * condition on submit.
     */
    RfAlarmDevice selectedDevice;
    /**
     * Condition being edited. It is null until loadCondition runs, and setTime, setTimeEnabled and
     * submitCondition then change it in place.
     */
    SceneCondition condition;
    /**
     * Starts true, so both times are required at submit unless setTimeEnabled(false) is called.
     */
    boolean timeEnabled = true;
    /**
     * Weekday bit mask built by setWeekDays. A value of 0 means no day was chosen, and it is then
     * not copied into the condition.
     */
    int day = 0;
    DetectorConditionView view;

    public SmartSceneDetectorConditionPresenter(DetectorConditionView view) {
        this.view = view;
    }

    @Override
    public void submitCondition() {
        // Device fields are copied only when a device is selected. loadDevices preselects the
        // first listed device for a condition with none.
        if (selectedDevice != null) {
            condition.setRf_device_name(selectedDevice.getName());
            condition.setRf_device_type(selectedDevice.getRf_device_type());
            condition.setRf_device_addr(selectedDevice.getRf_device_addr());
            condition.setAlarm_type(selectedDevice.getAlarm_type());
        }
        // A zero mask leaves the day the condition was loaded with, so clearing every weekday does
        // not clear a saved day.
        if (day != 0) {
            condition.setDay(day);
        }

        boolean isStartTimeNull = condition.getStart_time() == null;
        boolean isEndTimeNoll = condition.getEnd_time() == null;

        // When times are required and both are missing, only the start-time error is shown.
        // Nothing is sent and the screen stays open.
        if ((isStartTimeNull || isEndTimeNoll) && timeEnabled) {
            if (isStartTimeNull) {
                view.showError(IControlApplication.getAppContext().getString(R.string.smartscene_task_starttime_null));
            } else {
                view.showError(IControlApplication.getAppContext().getString(R.string.smartscene_task_endtime_null));
            }
        } else {
            // The condition is published as event 32110 and the stacked activities are closed,
            // only after the time check passes.
            new Event(32110, condition).send();
            IControlApplication.getOrCreateInstance().finishStackActivities();
        }
    }

    @Override
    public void setWeekDays(boolean[] days) {
        // each selected weekday sets its bit in the day mask
        day = 0;
        // The mask was reset just above, so each call replaces the previous choice. Index i sets
        // bit i: {true, false, true} gives 1 + 4 = 5. A null array throws here.
        for (int i = 0; i < days.length; i++) {
            if (days[i])
                day += 1 << i;
        }
    }

    @Override
    public void setSelectedDevice(RfAlarmDevice device) {
        // Passing null makes submitCondition keep the condition's current device fields.
        this.selectedDevice = device;
    }

    @Override
    public void setTime(String hour, String minute, boolean startTime) {
        // The Calendar keeps today's date and the current seconds and milliseconds, and only hour
        // and minute are replaced. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException, and the default lenient Calendar rolls an hour of 24 or more into
        // the next day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour));
        c.set(Calendar.MINUTE, Integer.valueOf(minute));

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (startTime) {
            condition.setStart_time(c.getTime());
        } else {
            condition.setEnd_time(c.getTime());
        }

        // The shown text comes from the same instant that was stored: hour "7" and minute "5" show
        // as "07:05".
        view.showTime(sdf.format(c.getTime()), startTime);
    }

    @Override
    public void setTimeEnabled(boolean enabled) {
        this.timeEnabled = enabled;
        // Turning times off clears both stored times, so after turning them back on both must be
        // picked again before a submit can pass. Turning them on leaves them as they are.
        if (!timeEnabled) {
            condition.setStart_time(null);
            condition.setEnd_time(null);
        }
        view.setTimeEnabled(timeEnabled);
    }

    @Override
    public void loadCondition(Intent intent) {
        // The extra is parsed with fastjson into a SceneCondition. Without it, a new condition of
        // device type 5 is made and a fixed string is shown as its device name.
        String json = intent.getStringExtra("condition");
        String deviceName;
        if (json != null) {
            condition = JSON.parseObject(json, SceneCondition.class);
            deviceName = condition.getRf_device_name();
        } else {
            condition = new SceneCondition();
            condition.setRf_device_type(5);
            deviceName = IControlApplication.getOrCreateInstance().getString(R.string.other_detector);
        }

        // The device list is built and shown, and a default device chosen, before showCondition
        // and showDeviceName run.
        loadDevices(condition.getRf_device_type());
        view.showCondition(condition);
        view.showDeviceName(deviceName);
    }

    public void loadDevices(int type) {
        // Looks up the sensors of the given type. Condition must already be set, since its address
        // is read below.
        List<RfDevice> devices = RfDeviceManager.getInstance().getUniqueSensorsByType(type);
        List<RfAlarmDevice> rfDevices = new ArrayList<>();
        if (devices != null && devices.size() > 0) {
            for (RfDevice device : devices) {
                // such devices report separate "on" (alarm type 1) and "off" (alarm type 2) events
                if (device.getType() == 3 && device.getSub_type() == 1) {
                    // Both entries share the model name, Base64 address and type, and differ only
                    // in the on/off name suffix and the alarm type, so one device yields two list
                    // rows.
                    RfAlarmDevice deviceRfOn = new RfAlarmDevice();
                    deviceRfOn.setName(device.getModel() + IControlApplication.getOrCreateInstance().getString(R.string.public_on));
                    // NO_WRAP keeps the Base64 address on one line with no trailing newline.
                    deviceRfOn.setRf_device_addr(Base64.encodeToString(device.getAddress(), Base64.NO_WRAP));
                    deviceRfOn.setRf_device_type(device.getType());
                    deviceRfOn.setAlarm_type(1);

                    RfAlarmDevice deviceRfOff = new RfAlarmDevice();
                    deviceRfOff.setName(device.getModel() + IControlApplication.getOrCreateInstance().getString(R.string.public_off));
                    deviceRfOff.setRf_device_addr(Base64.encodeToString(device.getAddress(), Base64.NO_WRAP));
                    deviceRfOff.setRf_device_type(device.getType());
                    deviceRfOff.setAlarm_type(2);

                    rfDevices.add(deviceRfOn);
                    rfDevices.add(deviceRfOff);
                } else {
                    // Other sensors give one entry with no alarm type set. One such sensor plus
                    // one type-3 sub-type-1 sensor yields three entries.
                    RfAlarmDevice deviceRf = new RfAlarmDevice();
                    deviceRf.setName(device.getModel());
                    deviceRf.setRf_device_addr(Base64.encodeToString(device.getAddress(), Base64.NO_WRAP));
                    deviceRf.setRf_device_type(device.getType());

                    rfDevices.add(deviceRf);
                }
            }

            // A condition with no device yet takes the first entry; a saved device stays until
            // another is picked. An empty or null list leaves selectedDevice unchanged.
            if (condition.getRf_device_addr() == null) {
                selectedDevice = rfDevices.get(0);
            }
        }

        // The view gets the list on every path, empty when the lookup returned null or nothing.
        view.showDevices(rfDevices);
    }
}

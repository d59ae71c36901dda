/*
 * Persists RF device data as JSON strings in one SharedPreferences file from AppPreferences, with
 * fastjson converting both ways. Each device list lives under its own fixed key and is rewritten
 * whole on every save. Per-device no-disturb settings share the same file, keyed by their device
 * string. Loads return an empty list or a default setting when nothing is stored, and clearAll
 * wipes every key.
 */
package com.elnotra.rfdevice;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.AppPreferences;
import com.ixtetro.icontrol.entity.NoDisturbSetting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 以 JSON 形式把 RF 设备列表和设备设置保存在 SharedPreferences 中。
 */
public class RFDeviceStorage {
    private static RFDeviceStorage instance;

    private RFDeviceStorage() {

    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RFDeviceStorage getInstance() {
        if (instance == null) {
            instance = new RFDeviceStorage();
        }
        return instance;
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously, so a load
     * right after a save already sees the new list.
     */
    public void saveLightList(List<RfLight> list) {
        String jsonString = JSON.toJSONString(list);
        AppPreferences.getInstance().getRfDevicePreferences().edit().
                putString("rf_light", jsonString).apply();
    }

    public void saveDoorMagList(List<RfDoorSensor> list) {
        String jsonString = JSON.toJSONString(list);
        AppPreferences.getInstance().getRfDevicePreferences().edit().
                putString("rf_doormag", jsonString).apply();
    }

    public void saveSwitchList(List<RfSwitchDevice> list) {
        String jsonString = JSON.toJSONString(list);
        AppPreferences.getInstance().getRfDevicePreferences().edit().
                putString("rf_switch", jsonString).apply();
    }

    public void saveDeviceConfig(NoDisturbSetting setting) {
        String jsonString = JSON.toJSONString(setting);
        // The key is the setting's own device string, so a save replaces any earlier setting for
        // that device.
        AppPreferences.getInstance().getRfDevicePreferences().edit().
                putString(setting.getDevice(), jsonString).apply();
    }

    public NoDisturbSetting loadDeviceConfig(String device) {
        String jsonString = AppPreferences.getInstance().getRfDevicePreferences().getString(device, null);
        // When nothing is stored, a fresh default is returned without being saved: enabled,
        // no_disturb false, and a window from 18:00 to 08:00. Both times take the current date, so
        // the end Date is earlier than the start, for example today 18:00:00 and today 08:00:00.
        if (jsonString == null) {
            NoDisturbSetting disturbSetting = new NoDisturbSetting();
            disturbSetting.setEnable(true);
            disturbSetting.setNo_disturb(false);
            Calendar begin = Calendar.getInstance();
            begin.set(Calendar.HOUR_OF_DAY, 18);
            begin.set(Calendar.MINUTE, 0);
            begin.set(Calendar.SECOND, 0);
            disturbSetting.setStart(begin.getTime());

            Calendar end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, 8);
            end.set(Calendar.MINUTE, 0);
            end.set(Calendar.SECOND, 0);
            disturbSetting.setEnd(end.getTime());
            disturbSetting.setDevice(device);
            return disturbSetting;
        } else {
            return JSON.parseObject(jsonString, NoDisturbSetting.class);
        }
    }

    public List<RfLight> loadLightList() {
        String jsonString = AppPreferences.getInstance().getRfDevicePreferences().getString("rf_light", null);
        // A missing or empty value gives a new empty list, so callers never receive null for an
        // absent key.
        if (jsonString == null || jsonString.length() == 0) {
            return new ArrayList<>();
        }

        return JSON.parseArray(jsonString, RfLight.class);
    }

    public List<RfDoorSensor> loadDoorMagList() {
        String jsonString = AppPreferences.getInstance().getRfDevicePreferences().getString("rf_doormag", null);
        if (jsonString == null || jsonString.length() == 0) {
            return new ArrayList<>();
        }
        return JSON.parseArray(jsonString, RfDoorSensor.class);
    }

    public List<RfSwitchDevice> loadSwitchList() {
        String jsonString = AppPreferences.getInstance().getRfDevicePreferences().getString("rf_switch", null);
        if (jsonString == null || jsonString.length() == 0) {
            return new ArrayList<>();
        }

        return JSON.parseArray(jsonString, RfSwitchDevice.class);
    }

    /**
     * Removes every key in the file, including per-device settings, not only the three lists.
     */
    public void clearAll() {
        AppPreferences.getInstance().getRfDevicePreferences().edit().clear().apply();
    }
}

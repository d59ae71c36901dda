/*
 * Keeps the bound Bluetooth devices, and the apps tied to each, as a JSON list in private
 * SharedPreferences, and also stores the last Wi-Fi scan time. getBindDeviceList is the hub: the
 * device writers load the list through it, edit records, write the whole list back and usually
 * send an Event with code 6005. Each time it runs, it first converts data from two legacy stores
 * (connected devices and per-address app lists) into records and then clears them. Preference
 * files are opened lazily and cached in static fields.
 */
package com.ixtetro.bluetooth.helper;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BindDeviceStore {
    /**
     * Legacy store of connected devices, which getBindDeviceList converts into records and then
     * clears.
     */
    public static SharedPreferences connectedPrefs;
    /**
     * Holds the current list of BluetoothDeviceRecord objects under a key equal to its file name.
     */
    public static SharedPreferences bindAppDevicePrefs;
    /**
     * Legacy store keyed by device address, each value a JSON array of app entries for that
     * device.
     */
    public static SharedPreferences bindAppPrefs;
    public static SharedPreferences wifiScanPrefs;


    /***
     * 获取已连接的蓝牙设备列表
     * @return
     */
    public static List<BluetoothDeviceInfo> getConnectedDeviceList() {

        if (connectedPrefs == null) {
            connectedPrefs = getPreferences("sharedpreference_bluetooth_connected");
        }

        List<BluetoothDeviceInfo> result = null;

        String jsonStr = connectedPrefs.getString("sharedpreference_bluetooth_connected", null);
        if (jsonStr != null) {
            // Returns null when nothing is stored, including after getBindDeviceList has cleared
            // this file.
            result = JSON.parseArray(jsonStr, BluetoothDeviceInfo.class);
        }

        return result;
    }

    /***
     * 获取最后一次wifi智能发现的时间
     * @return  最后一次wifi智能发现的时间
     */
    public static Date getWifiScanLaunchTime() {
        if (wifiScanPrefs == null) {
            wifiScanPrefs = getPreferences("sharedpreferencewifiscanlaunch");
        }


        Date result = null;
        // The file name differs from the key inside it; both strings must match those used in
        // saveWifiScanLaunchTime.
        String jsonStr = wifiScanPrefs.getString("sharedpreference_wifiscan_launch_last_time", null);
        if (jsonStr != null) {
            // The time is stored as fastjson's JSON form of a Date and parsed back into a Date
            // here.
            result = JSON.parseObject(jsonStr, Date.class);
        }

        return result;
    }


    public static void addBindDevice(BluetoothDeviceRecord device) {
        if (bindAppDevicePrefs == null) {
            bindAppDevicePrefs = getPreferences("sharedpreference_bluetooth_bind_app_device");
        }

        if (device != null) {

            // Loading through getBindDeviceList means the list written back is the filtered one,
            // with any converted legacy entries included.
            List<BluetoothDeviceRecord> bindDevices = getBindDeviceList();
            if (bindDevices == null) {
                bindDevices = new ArrayList<BluetoothDeviceRecord>();
            }
            // Whether the device is known is decided by BluetoothDeviceRecord's equality, but
            // replacement matches by address, so every record with that address is dropped and the
            // new one appended at the end.
            if (!bindDevices.contains(device)) {
                bindDevices.add(device);
            } else {
                Iterator<BluetoothDeviceRecord> bindIt =bindDevices.iterator();
                while (bindIt.hasNext()){
                    BluetoothDeviceRecord record =bindIt.next();
                    if (record.getAddress().equals(device.getAddress())){
                        bindIt.remove();
                    }
                }
                bindDevices.add(device);
            }
            bindAppDevicePrefs.edit().putString("sharedpreference_bluetooth_bind_app_device", JSON.toJSONString(bindDevices, SerializerFeature.DisableCircularReferenceDetect)).apply();

            (new Event(6005)).send();
        }
    }

    /***
     * 获取绑定设备列表
     * @return
     */
    public static List<BluetoothDeviceRecord> getBindDeviceList() {
        if (bindAppDevicePrefs == null) {
            bindAppDevicePrefs = getPreferences("sharedpreference_bluetooth_bind_app_device");
        }

        // Any legacy connected devices are converted into records here; once both legacy files are
        // cleared below, later calls find nothing and skip this block.
        List<BluetoothDeviceInfo> connectDevices = getConnectedDeviceList();

        List<BluetoothDeviceRecord> bindDevices =new ArrayList<BluetoothDeviceRecord>();
        // 迁移旧的已连接设备和绑定应用数据
        if (null!=connectDevices&&!connectDevices.isEmpty()){
            for (BluetoothDeviceInfo connectDevice :connectDevices) {
                BluetoothDeviceRecord device =new BluetoothDeviceRecord();
                device.setDeviceType(connectDevice.getDeviceType());
                device.setDeviceName(connectDevice.getName());
                device.setAddress(connectDevice.getAddress());
                // Converted records start switched off and not new.
                device.setState(BluetoothDeviceRecord.STATE_OFF);
                device.setNew(false);
                if (null ==bindAppPrefs){
                    bindAppPrefs = getPreferences("sharedpreference_bluetooth_bind_app");
                }
                // Each device's app list is looked up in the legacy store under its address.
                String appInfoJson = bindAppPrefs.getString(connectDevice.getAddress(), null);
                if (null != appInfoJson) {
                    // If parsing fails, the device is still added, just without an app list.
                    try {
                        List<BluetoothAppInfo> appInfoList = JSONArray.parseArray(appInfoJson, BluetoothAppInfo.class);
                        if (appInfoList != null) {
                            List<PackageInfo> installAppList = AppUtils.getInstalledPackages2(IControlApplication.getAppContext());
                            Iterator<BluetoothAppInfo> it = appInfoList.iterator();
                            // An app entry survives only if some installed package has the same
                            // package name, so entries for packages a and b with only a installed
                            // leave just a; if no installed packages are reported the list becomes
                            // null.
                            if (null != installAppList && installAppList.size() > 0) {
                                while (it.hasNext()) {
                                    boolean isenable = false;
                                    BluetoothAppInfo androidAppInfo = it.next();
                                    for (PackageInfo packageInfo : installAppList) {
                                        if (packageInfo.packageName.equals(androidAppInfo.getPackageName())) {
                                            isenable = true;
                                        }
                                    }
                                    if (!isenable) {
                                        it.remove();
                                    }
                                }
                            } else {
                                appInfoList = null;
                            }
                        }
                        device.setAppInfoList(appInfoList);
                    } catch (Exception e) {

                    }
                }
                bindDevices.add(device);
            }
            // Clearing both legacy files after conversion stops the conversion from running again
            // and adding the same records twice.
            getPreferences("sharedpreference_bluetooth_connected").edit().clear().apply();
            getPreferences("sharedpreference_bluetooth_bind_app").edit().clear().apply();
            // Because apply() updates the in-memory preferences at once, the read just below sees
            // this list immediately.
            bindAppDevicePrefs.edit().putString("sharedpreference_bluetooth_bind_app_device", JSON.toJSONString(bindDevices)).apply();
        }


        String jsonStr = bindAppDevicePrefs.getString("sharedpreference_bluetooth_bind_app_device", null);
        if (jsonStr != null) {
            bindDevices = JSON.parseArray(jsonStr, BluetoothDeviceRecord.class);
            if (bindDevices == null) {
                bindDevices = new ArrayList<BluetoothDeviceRecord>();
            }
            for (BluetoothDeviceRecord bluetoothDeviceRecord : bindDevices) {
                List<BluetoothAppInfo> appInfoList = bluetoothDeviceRecord.getAppInfoList();
                if (appInfoList != null) {
                    List<PackageInfo> installAppList = AppUtils.getInstalledPackages2(IControlApplication.getAppContext());
                    Iterator<BluetoothAppInfo> it = appInfoList.iterator();
                    // The same installed-package filter as above is applied to every stored record
                    // on every read.
                    if (null != installAppList && installAppList.size() > 0) {
                        while (it.hasNext()) {
                            boolean isenable = false;
                            BluetoothAppInfo androidAppInfo = it.next();
                            for (PackageInfo packageInfo : installAppList) {
                                if (packageInfo.packageName.equals(androidAppInfo.getPackageName())) {
                                    isenable = true;
                                }
                            }
                            if (!isenable) {
                                it.remove();
                            }
                        }
                    } else {
                        appInfoList = null;
                    }
                }
                bluetoothDeviceRecord.setAppInfoList(appInfoList);
                // Every loaded record is reset to off and not new, whatever state was saved.
                bluetoothDeviceRecord.setState(BluetoothDeviceRecord.STATE_OFF);
                bluetoothDeviceRecord.setNew(false);
            }
        }
        List<BluetoothDeviceRecord> deviceRecords =new ArrayList<BluetoothDeviceRecord>();
        for (BluetoothDeviceRecord bluetoothDeviceRecord : bindDevices) {
            // Records are deduplicated by BluetoothDeviceRecord's equality, keeping the first, and
            // those with an empty name or a name starting with a space are dropped; the result is
            // never null, though it may be empty.
            if (!deviceRecords.contains(bluetoothDeviceRecord) &&!TextUtils.isEmpty(bluetoothDeviceRecord.getDeviceName()) && !bluetoothDeviceRecord.getDeviceName().startsWith(" ")){
                bluetoothDeviceRecord.setNew(false);
                deviceRecords.add(bluetoothDeviceRecord);
            }
        }
        return deviceRecords;
    }

    public static void updateAppInfoList(String deviceAddress, List<BluetoothAppInfo> appInfoList) {
        if (bindAppDevicePrefs == null) {
            bindAppDevicePrefs = getPreferences("sharedpreference_bluetooth_bind_app_device");
        }

        // Writing back the list from getBindDeviceList also removes from storage any record that
        // its name filter or de-duplication dropped.
        List<BluetoothDeviceRecord> bindDevices = getBindDeviceList();
        if (null != bindDevices && bindDevices.size() > 0) {
            for (BluetoothDeviceRecord bluetoothDeviceRecord : bindDevices) {
                // Only the first record with a matching address is updated; if none matches,
                // nothing is written and no event is sent.
                if (bluetoothDeviceRecord.getAddress().equals(deviceAddress)) {
                    bluetoothDeviceRecord.setAppInfoList(appInfoList);
                    bindAppDevicePrefs.edit().putString("sharedpreference_bluetooth_bind_app_device", JSON.toJSONString(bindDevices, SerializerFeature.DisableCircularReferenceDetect)).apply();

                    (new Event(6005)).send();
                    return;
                }
            }
        }
    }

    /**
     * Returns the first matching record's app list, already filtered to installed packages, or
     * null if the address is unknown or the record has no list.
     */
    public static List<BluetoothAppInfo> getAppInfoList(String deviceAddress) {
        if (bindAppDevicePrefs == null) {
            bindAppDevicePrefs = getPreferences("sharedpreference_bluetooth_bind_app_device");
        }
        List<BluetoothDeviceRecord> bindDevices = getBindDeviceList();
        if (null != bindDevices && bindDevices.size() > 0) {
            for (BluetoothDeviceRecord bluetoothDeviceRecord : bindDevices) {
                if (bluetoothDeviceRecord.getAddress().equals(deviceAddress)) {
                    return bluetoothDeviceRecord.getAppInfoList();
                }
            }
        }
        return null;
    }

    public static void saveWifiScanLaunchTime(Date time) {
        if (wifiScanPrefs == null) {
            wifiScanPrefs = getPreferences("sharedpreferencewifiscanlaunch");
        }

        // A null time is ignored and the previous value kept.
        if (time != null) {
            wifiScanPrefs.edit().putString("sharedpreference_wifiscan_launch_last_time", JSON.toJSONString(time)).apply();
        }
    }

    public static void saveDevice(BluetoothDevice device) {
        // Besides loading the list, this call opens bindAppDevicePrefs, which the write below uses
        // without its own null check, so it has to stay before that write.
        List<BluetoothDeviceRecord> bindDevices = getBindDeviceList();
        boolean isExist = false;
        for (BluetoothDeviceRecord bluetoothDeviceRecord : bindDevices) {
            if(bluetoothDeviceRecord.getAddress().equals(device.getAddress())){
                // Every record with this address is refreshed from the live device, not just the
                // first.
                bluetoothDeviceRecord.saveDevice(device);
                isExist = true;
            }
        }
        if(!isExist) {
            // An unknown address gets a new record built from the device.
            bindDevices.add(new BluetoothDeviceRecord(device,null));
        }
        bindAppDevicePrefs.edit().putString("sharedpreference_bluetooth_bind_app_device", JSON.toJSONString(bindDevices, SerializerFeature.DisableCircularReferenceDetect)).apply();

        // The change event fires only when a device was added; refreshing an existing record is
        // saved without one.
        if(!isExist) {
            (new Event(6005)).send();
        }

    }

    /**
     * Opens a preferences file private to the app; the static fields above cache these handles.
     */
    public static SharedPreferences getPreferences(String prefkey) {
        return IControlApplication.getOrCreateInstance().getSharedPreferences(prefkey, Context.MODE_PRIVATE);
    }


}

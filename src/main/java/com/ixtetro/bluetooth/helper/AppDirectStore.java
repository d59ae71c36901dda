/*
 * Persists a list of app entries as one JSON string in a private SharedPreferences file and reads
 * it back, filtered to apps the device still reports. Both methods open the preferences file on
 * first use and cache it in a static field that reads and writes share. Saving a list also sends
 * an Event with code 6005.
 */
package com.ixtetro.bluetooth.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

import java.util.Iterator;
import java.util.List;

public class     AppDirectStore {
    public static SharedPreferences appDirectPrefs;


    public static List<BluetoothAppInfo> getAppDirectList() {

        if (appDirectPrefs == null) {
            // The file name and the key inside it are the same string, so the reader and
            // saveAppDirectList address the same entry.
            appDirectPrefs = getPreferences("sharedpreference_appdirect");
        }

        List<BluetoothAppInfo> result = null;

        String jsonStr = appDirectPrefs.getString("sharedpreference_appdirect", null);
        if (jsonStr != null) {
            try {
                result = JSON.parseObject(jsonStr, new TypeReference<List<BluetoothAppInfo>>() {
                });

                result = JSONArray.parseArray(jsonStr, BluetoothAppInfo.class);
                if (null!=result){
                    // An entry is kept only if AppUtils.getAllApps contains an equal entry, so the
                    // filter depends on BluetoothAppInfo's equality; removal goes through the
                    // iterator so the loop can delete while walking.
                    List<BluetoothAppInfo> allApps =AppUtils.getAllApps(IControlApplication.getAppContext());
                    Iterator<BluetoothAppInfo> iterator = result.iterator();
                    while (iterator.hasNext()){
                        BluetoothAppInfo bluetoothAppInfo =iterator.next();
                        if (null!=allApps&& allApps.size()>0) {
                            if (!allApps.contains(bluetoothAppInfo)) {
                                iterator.remove();
                            }
                        }else{
                            // When the app lookup yields null or an empty list, the whole method
                            // returns null rather than a partly filtered list.
                            return null;
                        }
                    }
                }

            } catch (Exception e) {
                Log.e("json", e.getMessage());
                // On any parse or lookup failure the message is logged and the stored JSON is
                // overwritten with an empty string.
                appDirectPrefs.edit().putString("sharedpreference_appdirect", "").apply();
            }
        }

        return result;
    }

    public static void saveAppDirectList(List<BluetoothAppInfo> appDirectList) {

        if (appDirectPrefs == null) {
            appDirectPrefs = getPreferences("sharedpreference_appdirect");
        }


        if (appDirectList != null) {
            // A null list is ignored: nothing is written and no event is sent.
            appDirectPrefs.edit().putString("sharedpreference_appdirect", JSON.toJSONString(appDirectList, SerializerFeature.DisableCircularReferenceDetect)).apply();

            (new Event(6005)).send();
        }
    }




    public static SharedPreferences getPreferences(String prefkey) {
        return IControlApplication.getOrCreateInstance().getSharedPreferences(prefkey, Context.MODE_PRIVATE);
    }
}

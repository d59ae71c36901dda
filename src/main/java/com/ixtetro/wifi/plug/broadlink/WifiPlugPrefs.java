/*
 * Stores Wi-Fi plug data in several named SharedPreferences stores from AppPreferences, writing
 * objects as fastjson text and flags or ints as primitives, behind the PlugView interface. The
 * single enum constant is the one shared instance, and its four preference fields are filled
 * lazily by whichever method first needs each store. Other stores are looked up on every call.
 * Each writer has a reader for the same store and key, keyed by a fixed name, a token, or a plug
 * id. Writes go through apply(), so memory changes at once and disk later. Readers for lists and
 * the current device return empty objects for missing or blank text, while the task readers return
 * null.
 */
package com.ixtetro.wifi.plug.broadlink;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elnotra.entity.AppVersionInfo;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.AppPreferences;
import com.ixtetro.icontrol.WifiPlugTempActivity.ConstTempResult;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.plug.bean.PacketInfo;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.PlugView;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

public enum WifiPlugPrefs implements PlugView {

    INSTANCE {

        // Each of these store handles stays null until the first method that uses its store
        // assigns it, so every method re-checks before use.
        private SharedPreferences wifiInfoPrefs;
        private SharedPreferences timerLateTimePrefs;
        private SharedPreferences superHeatPrefs;
        private SharedPreferences upgradePrefs;

        @Override
        public void showStatus(int plugId, int subId, AppVersionInfo result) {
            if (upgradePrefs == null) {
                upgradePrefs = AppPreferences.getInstance().getPreferences("sharedpreference_wifi_plug_upgrade_info");
            }

            // Upgrade info is saved only when it has a URL and a non-zero version, so an
            // incomplete result keeps the earlier entry. The key is the store name plus plugId,
            // plus "sub" and subId when subId is not 0: plugId 5 and subId 2 give
            // "sharedpreference_wifi_plug_upgrade_info5sub2", and subId 0 gives "...info5".
            // getStatus builds the same keys.
            if (result != null && result.getUrl() != null && result.getVersion() != 0) {
                if (subId != 0) {
                    upgradePrefs.edit().putString("sharedpreference_wifi_plug_upgrade_info" + plugId + "sub" + subId, JSON.toJSONString(result)).apply();
                } else {
                    upgradePrefs.edit().putString("sharedpreference_wifi_plug_upgrade_info" + plugId, JSON.toJSONString(result)).apply();
                }
            }
        }

        @Override
        public void showDeviceInfo(WifiPlugState result) {
            String json = JSON.toJSONString(result);
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            // There is a single current-device slot, overwritten on each call and read back by
            // getCurrentDevice.
            wifiInfoPrefs.edit().putString("sharedpref_wifi_plug_current_data", json).apply();
        }

        @Override
        public void showSleepResult(String token, SleepTaskResult result) {
            String json = JSON.toJSONString(result);
            // The token is flagged in a separate store before the result is saved. getSleepTask
            // reads only the second store.
            AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask_last_used").edit().putBoolean(token, true).apply();
            AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask").edit().putString(token, json).apply();
        }

        @Override
        public void showConstTempResult(String token, ConstTempResult result) {
            String json = JSON.toJSONString(result);
            AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_consttemp").edit().putString(token, json).apply();
        }

        @Override
        public void showTimerResult(String token, TimerTaskResult result) {
            String json = JSON.toJSONString(result);
            AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_timertask").edit().putString(token, json).apply();
        }

        @Override
        public void dismissProgress() {
            if (superHeatPrefs == null) {
                superHeatPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifiplug_superheat");
            }
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }

            // Clearing the wifi info store drops everything kept there: the cached device list,
            // the saved names, the SSID and password keys, both boolean flags and any key written
            // by updateName. Clearing the superheat store drops the statuses set by updateDevice.
            superHeatPrefs.edit().clear().apply();
            wifiInfoPrefs.edit().clear().apply();

        }

        @Override
        public List<String> getRemoteNames() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            // setWifiNames saves null as "", which this branch reads back as an empty list.
            String orSets = wifiInfoPrefs.getString("var_wifi_plug_orders", null);
            List<String> orSetList;
            if (orSets == null || orSets.trim().equals("")) {
                orSetList = new ArrayList<>();
            } else {
                orSetList = JSON.parseObject(orSets, new TypeReference<List<String>>() {
                });
                if (orSetList == null) {
                    orSetList = new ArrayList<>();
                }
            }
            return orSetList;
        }

        @Override
        public boolean isEditMode() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            // This defaults to true until setLocked first writes the key.
            return wifiInfoPrefs.getBoolean("var_ubang_timer_week_tip", true);
        }

        @Override
        public WifiPlugState getCurrentDevice() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            String json = wifiInfoPrefs.getString("sharedpref_wifi_plug_current_data", null);
            WifiPlugState result;
            if (json == null || json.trim().equals("")) {
                result = new WifiPlugState();
            } else {
                result = JSON.parseObject(json, WifiPlugState.class);
                // If the stored state has no plug, a fresh state is returned. Otherwise the plug's
                // state is reset to 0 on every read, whatever value was saved.
                if (result == null || result.getWifiPlug() == null) {
                    result = new WifiPlugState();
                } else {
                    WifiPlug plug = result.getWifiPlug();
                    plug.setState(0);
                }
            }
            return result;
        }

        @Override
        public String getCurrentToken() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            // This key is written by removeDevice.
            return wifiInfoPrefs.getString("last_wifi_ssid", null);
        }

        @Override
        public String getCurrentName() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            // This key is written by selectDevice.
            return wifiInfoPrefs.getString("last_wifi_password", null);
        }

        @Override
        public boolean isPlugOn() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            return wifiInfoPrefs.getBoolean("notify_socket_status", false);
        }

        @Override
        public boolean isLocked() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }

            String s = wifiInfoPrefs.getString("var_cached_wifi_plug", null);
            // This checks only the text and does not parse it: null, blank or "[]" give false, and
            // any other text, such as "[{}]", gives true.
            return !(s == null || s.trim().equals("") || s.equals("[]"));
        }

        @Override
        public List<WifiPlug> getDevices() {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            // Locking the shared store object puts this read and setDevices' write in one order
            // within the process.
            synchronized (wifiInfoPrefs) {
                String s = wifiInfoPrefs.getString("var_cached_wifi_plug", null);

                List<WifiPlug> wifiPlugList;

                if (s == null || s.trim().equals("")) {
                    wifiPlugList = new ArrayList<>();
                } else {
                    wifiPlugList = JSON.parseArray(s, WifiPlug.class);
                    if (wifiPlugList == null) {
                        wifiPlugList = new ArrayList<>();
                    }

                    for (WifiPlug plug : wifiPlugList) {
                        // Every cached plug is given state 2 on load, whatever was saved.
                        // getCurrentDevice uses 0 instead.
                        plug.setState(2);
                    }
                }
                return wifiPlugList;
            }
        }

        @Override
        public void refreshDevices() {
            if (timerLateTimePrefs == null) {
                timerLateTimePrefs = AppPreferences.getInstance().getPreferences("sharedpreference_wifi_plug_timertask_late_time");
            }
            // This removes the saved periods for every token. onDeviceSelected removes only one
            // plug's periods.
            timerLateTimePrefs.edit().clear().apply();
        }

        @Override
        public void updateName(String key, String name) {
            // The caller's key lands in the shared wifi info store, so a key equal to a fixed name
            // such as "var_cached_wifi_plug" overwrites that entry.
            AppPreferences.getInstance().getPreferences("sharedpref_wifi_info").edit().putString(key, name).apply();
        }

        @Override
        public void updateDevice(WifiPlug plug, int status) {
            if (superHeatPrefs == null) {
                superHeatPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifiplug_superheat");
            }
            // The status is keyed by the plug's token and read back by getDeviceIndex.
            superHeatPrefs.edit().putInt(plug.getToken(), status).apply();
        }

        @Override
        public AppVersionInfo getStatus(int plugId, int subId) {
            if (upgradePrefs == null) {
                upgradePrefs = AppPreferences.getInstance().getPreferences("sharedpreference_wifi_plug_upgrade_info");
            }

            String upgradeInfo = null;
            if (subId != 0) {
                upgradeInfo = upgradePrefs.getString("sharedpreference_wifi_plug_upgrade_info" + plugId + "sub" + subId, null);
            } else {
                upgradeInfo = upgradePrefs.getString("sharedpreference_wifi_plug_upgrade_info" + plugId, null);
            }


            // Only a missing entry gives null. Any stored text is passed to the parser as it is.
            return upgradeInfo == null ? null : JSON.parseObject(upgradeInfo, AppVersionInfo.class);
        }

        @Override
        public void setDevices(List<WifiPlug> plugs) {
            String s = JSON.toJSONString(plugs);
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            synchronized (wifiInfoPrefs) {
                // apply() updates the in-memory map before the lock is released, so a getDevices
                // call that runs afterwards sees the new list.
                wifiInfoPrefs.edit().putString("var_cached_wifi_plug", s).apply();
            }
        }

        @Override
        public void setWifiNames(List<String> names) {
            String s;
            if (names == null) {
                s = "";
            } else {
                s = JSON.toJSONString(names);
            }

            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            wifiInfoPrefs.edit().putString("var_wifi_plug_orders", s).apply();
        }

        @Override
        public void setPlugOn(boolean on) {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            wifiInfoPrefs.edit().putBoolean("notify_socket_status", on).apply();
        }

        @Override
        public void setLocked(boolean locked) {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            // This writes the key read by isEditMode, not the one read by isLocked.
            wifiInfoPrefs.edit().putBoolean("var_ubang_timer_week_tip", locked).apply();
        }

        @Override
        public void showTimerTasks(String token, List<PlugTaskPeriod> taskPeriods) {
            String json = JSON.toJSONString(taskPeriods);

            if (timerLateTimePrefs == null) {
                timerLateTimePrefs = AppPreferences.getInstance().getPreferences("sharedpreference_wifi_plug_timertask_late_time");
            }
            timerLateTimePrefs.edit().putString(token, json).apply();
        }

        @Override
        public void removeDevice(String name) {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            wifiInfoPrefs.edit().putString("last_wifi_ssid", name).apply();
        }

        @Override
        public void selectDevice(String pass) {
            if (wifiInfoPrefs == null) {
                wifiInfoPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
            }
            wifiInfoPrefs.edit().putString("last_wifi_password", pass).apply();
        }

        @Override
        public SleepTaskResult getSleepTask(String token) {
            String json = AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask").getString(token, null);
            SleepTaskResult result = null;
            // A missing or blank entry gives null, not an empty result.
            if (json != null && !json.trim().equals("")) {
                result = JSON.parseObject(json, SleepTaskResult.class);
            }
            return result;
        }

        @Override
        public ConstTempResult getConstTempResult(String token) {
            String json = AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_consttemp").getString(token, null);
            ConstTempResult result = null;
            if (json != null && !json.trim().equals("")) {
                result = JSON.parseObject(json, ConstTempResult.class);
            }
            return result;
        }

        @Override
        public TimerTaskResult getTimerTask(String token) {
            String json = AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_timertask").getString(token, null);
            TimerTaskResult result = null;
            if (json != null && !json.trim().equals("")) {
                // A new result is built with the same errCode and a rebuilt timer list. An absent
                // or empty stored list becomes an empty list, not null.
                TimerTaskResult timerTaskResult = JSON.parseObject(json, TimerTaskResult.class);
                result = new TimerTaskResult();
                result.errCode = timerTaskResult.errCode;
                List<PlugTimer> plugTimers = new ArrayList<>();
                List<PlugTimer> list = timerTaskResult.list;
                if (list != null && list.size() > 0) {
                    for (PlugTimer timer : list) {
                        // Action 1208 carries packet infos, every other action carries IR codes
                        if (timer.getAction().getId() == 1208) {
                            // The action value is turned into a typed list by writing it back to
                            // JSON text and parsing that text as an array of the chosen class.
                            String s = JSON.toJSONString(timer.getAction().getValue());
                            List<PacketInfo> packets = JSON.parseArray(s, PacketInfo.class);
                            timer.getAction().setValue(packets);
                        } else {
                            String s = JSON.toJSONString(timer.getAction().getValue());
                            List<IrCode> irCodes = JSON.parseArray(s, IrCode.class);
                            timer.getAction().setValue(irCodes);
                        }
                        plugTimers.add(timer);
                    }
                }
                result.list = plugTimers;
            }
            return result;
        }

        @Override
        public List<PlugTaskPeriod> getTimerTasks(String token) {

            if (timerLateTimePrefs == null) {
                timerLateTimePrefs = AppPreferences.getInstance().getPreferences("sharedpreference_wifi_plug_timertask_late_time");
            }

            String json = timerLateTimePrefs.getString(token, null);
            List<PlugTaskPeriod> periods = new ArrayList<>();
            // A missing entry leaves the empty list. If the parser returns null, it is replaced
            // below, so callers never get null.
            if (json != null) {
                periods = JSON.parseArray(json, PlugTaskPeriod.class);
            }
            if (periods == null) {
                periods = new ArrayList<>();
            }
            return periods;
        }

        @Override
        public int getDeviceIndex(WifiPlug plug) {
            if (superHeatPrefs == null) {
                superHeatPrefs = AppPreferences.getInstance().getPreferences("sharedpref_wifiplug_superheat");
            }
            // A plug with no saved status gives 0.
            return superHeatPrefs.getInt(plug.getToken(), 0);
        }

        @Override
        public void onDeviceSelected(WifiPlug plug) {
            if (timerLateTimePrefs == null) {
                timerLateTimePrefs = AppPreferences.getInstance().getPreferences("sharedpreference_wifi_plug_timertask_late_time");
            }
            timerLateTimePrefs.edit().remove(plug.getToken()).apply();
        }
    };
}

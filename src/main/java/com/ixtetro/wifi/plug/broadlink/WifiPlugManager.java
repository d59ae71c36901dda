/*
 * Keeps the app's Wi-Fi plugs as a singleton, holding a cached list in memory and reading and
 * writing it through dataCache. updatePlug merges a changed plug into the matching stored one or
 * appends it. savePlugs stores the list and resets the SOCKET_USER and UBANG_USER tags from it.
 * getPlugs reloads from dataCache whenever the cache is empty and marks each loaded plug offline.
 * markChecked and needsRefresh decide when a plug's status must be read again, and requestStatus
 * reads it on a thread pool, saves the result and sends a broadcast. syncRemotes walks a device
 * list one index at a time, and other values such as timer tasks and results go straight through
 * dataCache.
 */
package com.ixtetro.wifi.plug.broadlink;

import android.content.Context;
import android.content.Intent;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.AppVersionInfo;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.UserType;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.UserTags;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.WifiPlugTempActivity.ConstTempResult;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.LocationCallback;
import com.ixtetro.net.request.RfCmdCallback;
import com.ixtetro.plug.bean.PlugDeviceInfo;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.DeviceOwnerItem;
import com.ixtetro.wifi.plug.PlugLockListener;
import com.ixtetro.wifi.plug.PlugLogTags;
import com.ixtetro.wifi.plug.PlugView;
import com.ixtetro.wifi.plug.SocketPowerListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementing PlugLogTags supplies the unqualified EVENT_ constants used in queryRemote, since no
 * other supertype or static import here can provide them.
 */
public class WifiPlugManager implements PlugLogTags {

    /**
     * This one monitor guards both creating the singleton and changing the plug list in
     * updatePlug, removePlug and savePlugs, and its reload in getPlugs: a reload on another
     * thread would put back the list as it was before a change made meanwhile.
     */
    private static final Object lock = new Object();
    /** Broadcast when a status read ends with the plug's state known, or unknown. */
    public static final String BROADCAST_ACTION_FOREGROUND = "com.ixtetro.wifi.plug.STATUS_FOREGROUND";
    /**
     * Sent by requestStatus once the lock-status loop ends without returning; no other method here
     * sends it.
     */
    public static final String BROADCAST_ACTION_BACKGROUND = "com.ixtetro.wifi.plug.STATUS_BACKGROUND";
    /**
     * Upper bound on the attempts in each of requestStatus's two read loops.
     */
    private static final int FOREGROUND_LOAD_TIMES = 3;
    /**
     * Pause in milliseconds between attempts of the first read loop; with three attempts a status
     * read can sleep about 3 seconds before that loop gives up.
     */
    private static final long PLUG_QUERY_INTERVAL = 1000L;
    /**
     * Application context set in the constructor; used for string resources and for sending
     * broadcasts from pool threads.
     */
    Context mContext;
    /**
     * In-memory copy of the stored plugs. getPlugs treats both null and empty as not loaded and
     * reloads from dataCache. It hands out this list itself, so callers that edit the result edit
     * the cache.
     */
    private List<WifiPlug> plugList = new ArrayList<>();
    /**
     * Owner IDs from the last saveOwnerIds call or from dataCache; null means they are loaded on
     * the next getOwnerIds.
     */
    private List<String> ownerIds;
    /**
     * Created on first use by execute and shut down in finalize.
     */
    private ExecutorService executor;
    /**
     * Current plug selection. getPlugConfig fills it lazily from dataCache, and setPlugConfig or
     * reset replaces it.
     */
    private WifiPlugState plugConfig;
    private static WifiPlugManager instance;

    /**
     * Creating the instance under the shared lock means two threads calling at once still get one
     * instance.
     */
    public static WifiPlugManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new WifiPlugManager();
            }
            return instance;
        }
    }

    /**
     * Records the snapshot that needsRefresh compares against: the check time, 1 or 0 for whether
     * Wi-Fi is up, and the SSID only when it is. On mobile data the SSID from an earlier Wi-Fi
     * check stays in place.
     */
    public static void markChecked(WifiPlug plug, Context context) {
        Date now = new Date();
        plug.setCheckUpdateTime(now);
        boolean hasWifi = WifiUtils.isWifiConnected();
        plug.setLastConnectedNet(hasWifi ? 1 : 0);
        if (hasWifi) {
            String ssid = WifiUtils.getConnectedSsid(context);
            plug.setLastConnectedWifiSsid(ssid);
        }
    }

    // An online plug is re-checked when the network changed since the last check or the last check is too old.
    public static boolean needsRefresh(WifiPlug plug, Context context) {
        // Any state other than 1 counts as not online and needs a check, as does a plug that was
        // never checked.
        if (plug.getState() != 1) {
            return true;
        }
        Date lastCheckTime = plug.getCheckUpdateTime();
        if (lastCheckTime == null) {
            return true;
        }
        long now = (new Date()).getTime();
        long lastChecked = lastCheckTime.getTime();
        boolean hasWifi = WifiUtils.isWifiConnected();
        int lastConnNet = plug.getLastConnectedNet();
        // Example: on Wi-Fi with the same SSID as the last check, where that SSID is the plug's
        // own network, a check made 7 minutes ago gives 420000 ms. That is under the 600000 ms
        // limit, so no refresh. On any other SSID the limit is 300000 ms, so the same plug is
        // refreshed.
        if (hasWifi) {
            if (lastConnNet == 0) return true;
            String ssid = WifiUtils.getConnectedSsid(context);
            String lastSsid = plug.getLastConnectedWifiSsid();
            if (lastSsid == null || !lastSsid.equals(ssid)) return true;
            if (lastSsid.equals(plug.getWifissid())) {
                return now - lastChecked > 10 * 60 * 1000L;
            } else {
                return now - lastChecked > 5 * 60 * 1000L;
            }
        } else {
            // Without Wi-Fi, a switch away from Wi-Fi since the last check forces a refresh;
            // otherwise the 5 minute limit applies.
            if (lastConnNet == 1) return true;
            return now - lastChecked > 5 * 60 * 1000;
        }
    }

    public void updatePlug(WifiPlug updated) {
        synchronized (lock) {
            // A null plug is ignored and nothing is saved.
            if (updated != null) {
                // getPlugs takes the same lock again, which a Java monitor allows. It returns the
                // cached list itself, so the edits below change the cache before savePlugs stores
                // it.
                List<WifiPlug> plugs = getPlugs();
                if (plugs == null) {
                    plugs = new ArrayList<>();
                }
                // Matching uses WifiPlug.equals, both in contains and in the loop below, and only
                // the first match is merged.
                if (plugs.contains(updated)) {
                    for (WifiPlug plug : plugs) {
                        if (plug != null && plug.equals(updated)) {
                            // Merge rule: a null field in the update keeps the stored value. A
                            // partial update carrying only a new IP leaves the name, MAC and the
                            // rest untouched.
                            plug.setIp(updated.getIp() == null ? plug.getIp() : updated.getIp());
                            plug.setMac(updated.getMac() == null ? plug.getMac() : updated.getMac());
                            plug.setName(updated.getName() == null ? plug.getName() : updated.getName());
                            plug.setSn(updated.getSn() == null ? plug.getSn() : updated.getSn());
                            plug.setVersion(updated.getVersion() == null ? plug.getVersion() : updated.getVersion());
                            plug.setRemote_id(updated.getRemote_id() == null ? plug.getRemote_id() : updated.getRemote_id());
                            // Group and device type use 0 as not given, so an update can never set
                            // either back to 0.
                            plug.setGroup(updated.getGroup() == 0 ? plug.getGroup() : updated.getGroup());
                            // Upload can only move from false to true here; an update with false
                            // keeps whatever was stored.
                            plug.setUpload(!updated.isUpload() ? plug.isUpload() : updated.isUpload());
                            // A blank or whitespace-only SSID is treated like null and keeps the
                            // stored SSID.
                            plug.setWifissid(updated.getWifissid() == null || updated.getWifissid().trim().equals("") ? plug.getWifissid() : updated.getWifissid());
                            plug.setWifipassword(updated.getWifipassword() == null ? plug.getWifipassword() : updated.getWifipassword());
                            plug.setCheckUpdateTime(updated.getCheckUpdateTime() == null ? plug.getCheckUpdateTime() : updated.getCheckUpdateTime());
                            plug.setUpgradeTime(updated.getUpgradeTime() == null ? plug.getUpgradeTime() : updated.getUpgradeTime());
                            // These four fields are copied without a check, so every update must
                            // carry correct values for them, including the online state.
                            plug.setNameUploaded(updated.isNameUploaded());
                            plug.setSetDefaultInfaredDevice(updated.isSetDefaultInfaredDevice());
                            plug.setDevice_type(updated.getDevice_type() == 0 ? plug.getDevice_type() : updated.getDevice_type());
                            plug.setSub_type(updated.getSub_type());
                            plug.setState(updated.getState());
                            break;
                        }
                    }
                } else {
                    // A plug not yet stored is appended. When it has no name it gets a default
                    // string resource: one for device type 2, another for all other types.
                    if (updated.getName() == null) {
                        if (updated.getDevice_type() == 2) {
                            updated.setName(mContext.getResources().getString(R.string.ubang_menu));
                        } else {
                            updated.setName(mContext.getResources().getString(R.string.ixtetro_wifiplug));
                        }
                    }
                    plugs.add(updated);
                }
                // Saving also recomputes the user tags from the whole list.
                savePlugs(plugs);
            }
        }
    }

    public void removePlug(WifiPlug plug) {
        synchronized (lock) {
            if (plug != null) {
                List<WifiPlug> plugs = getPlugs();
                if (plugs == null) {
                    plugs = new ArrayList<>();
                }
                // Only a plug found by WifiPlug.equals leads to any save; an unknown plug changes
                // nothing.
                if (plugs.contains(plug)) {
                    for (WifiPlug stored : plugs) {
                        if (stored != null && stored.equals(plug)) {
                            // Breaking right after the remove keeps the for-each iterator from
                            // advancing over the changed list, which would throw
                            // ConcurrentModificationException.
                            plugs.remove(stored);
                            break;
                        }
                    }
                    savePlugs(plugs);
                    // After the list is saved, the removed plug is also passed to
                    // dataCache.onDeviceSelected through savePlug.
                    savePlug(plug);
                }
            }
        }
    }

    public void uploadPlug(WifiPlug plug) {
        // The current user's token is passed as both of the last two string arguments of
        // saveRfCmd, after the plug's own token.
        String token = UserClient.getCurrentUser(IControlApplication.getOrCreateInstance()).getToken();
        new PlugClient(IControlApplication.getOrCreateInstance()).saveRfCmd(plug.getToken(), token, token, new RfCmdCallback() {
            @Override
            public void onRfCmdSaved(int errcode) {
                // Only a zero error code marks the plug uploaded. On failure the plug stays as it
                // was and nothing is retried here.
                if (errcode == 0) {
                    plug.setUpload(true);
                    updatePlug(plug);
                }
            }
        });
    }

    /**
     * Returns the minutes of the first task whose id_seq equals id, or 0 for a null list or no
     * match. A result of 0 therefore cannot tell not found from a task of 0 minutes.
     */
    public int findTimerMinutes(List<PlugTaskPeriod> tasks, long id) {
        if (tasks != null) {
            for (PlugTaskPeriod task : tasks) {
                if (task.getId_seq() == id) {
                    return task.getMinutes();
                }
            }
        }
        return 0;
    }

    /**
     * Hands the info to dataCache.showStatus under the same type and number that getLoadInfo
     * passes to getStatus.
     */
    public void saveInfo(int type, int number, AppVersionInfo subject) {
        dataCache.showStatus(type, number, subject);
    }

    public void saveTimerTask(PlugTaskPeriod timerTasks) {
        // Timer tasks are kept per plug token; the list is read, changed and written back whole.
        List<PlugTaskPeriod> tasks = getTimerTasks(timerTasks.getToken());
        if (tasks == null) {
            tasks = new ArrayList<>();
            tasks.add(timerTasks);
        } else if (tasks.contains(timerTasks)) {
            for (PlugTaskPeriod t : tasks) {
                if (t != null && t.getId_seq() == timerTasks.getId_seq() && t.getToken().equals(timerTasks.getToken())) {
                    t.setMinutes(timerTasks.getMinutes());
                    break;
                }
            }
        } else {
            tasks.add(timerTasks);
        }
        // The whole list for this token is written back, including a newly created list holding
        // the single task.
        dataCache.showTimerTasks(timerTasks.getToken(), tasks);
    }

    public void requestStatus(WifiPlug plug, PlugLockListener plugLockListener) {
        // Both tasks go to the cached pool and run at the same time; nothing here orders the
        // PlugAddTask against the status reads.
        execute(new PlugAddTask(this, plug, plugLockListener));
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < FOREGROUND_LOAD_TIMES; i++) {
                        // Each attempt reads USB, power and Wi-Fi in that order and stores each as
                        // 1 or 0 on the plug before the group check.
                        boolean usb = BroadlinkDeviceState.readUsbStatus(plug);
                        plug.setUsb(usb ? 1 : 0);
                        boolean power = BroadlinkDeviceState.readPowerStatus(plug);
                        plug.setPower(power ? 1 : 0);
                        boolean wifi = BroadlinkDeviceState.readWifiStatus(plug);
                        plug.setWifi(wifi ? 1 : 0);
                        // For groups 0, 1 and 2 the first attempt settles the state: online (1)
                        // only when both USB and power read true. For example, USB true and power
                        // false gives 0. The plug is then saved and the foreground broadcast sent.
                        if (plug.getGroup() == 2
                                || plug.getGroup() == 1
                                || plug.getGroup() == 0) {
                            plug.setState(usb && power ? 1 : 0);
                            updatePlug(plug);
                            Intent intent = new Intent();
                            intent.setAction(BROADCAST_ACTION_FOREGROUND);
                            mContext.sendBroadcast(intent);
                            return;
                        }
                        // Plugs in any other group wait PLUG_QUERY_INTERVAL between attempts; an
                        // interrupt only cuts the wait short and the loop goes on.
                        try {
                            Thread.sleep(PLUG_QUERY_INTERVAL);
                        } catch (InterruptedException e) {
                        }
                    }
                    // The lock read maps locked to state 0 and unlocked to state 1, then saves and
                    // broadcasts as the first loop does.
                    for (int i = 0; i < FOREGROUND_LOAD_TIMES; i++) {
                        boolean locked = BroadlinkDeviceState.readLockStatus(plug);
                        if (locked) {
                            plug.setState(0);
                        } else {
                            plug.setState(1);
                        }
                        updatePlug(plug);
                        Intent intent = new Intent();
                        intent.setAction(BROADCAST_ACTION_FOREGROUND);
                        mContext.sendBroadcast(intent);
                        return;
                    }
                    plug.setState(0);
                    updatePlug(plug);
                    Intent intent = new Intent();
                    intent.setAction(BROADCAST_ACTION_BACKGROUND);
                    mContext.sendBroadcast(intent);
                } catch (Throwable t) {
                    plug.setState(0);
                    Intent intent = new Intent();
                    intent.setAction(BROADCAST_ACTION_FOREGROUND);
                    mContext.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Set by notifyUserSelect and reported by isPlugChanged until clearPlugChanged resets it.
     */
    private boolean userSelectPending = false;
    public boolean autoSelect = false;
    /** True while the plug list screen (WifiPlugFragment) is between onStart and onStop. */
    public boolean uiVisible = false;
    /** True while a plug's own screen (SocketMainActivity) is between onStart and onStop. */
    public boolean foreground = false;

    /**
     * Persistence and display calls all go through this object, which the constructor sets to
     * WifiPlugPrefs.INSTANCE.
     */
    PlugView dataCache;

    public void activatePlug(WifiPlug plug, boolean force) {
        // Without force, the plug is selected only when IrDeviceManager reports no device
        // connected.
        if (force || !IrDeviceManager.getInstance().isDevConnected()) {
            notifyUserSelect(plug);
        }
    }

    private void notifyUserSelect(WifiPlug plug) {
        // The flag, the new config and the saved socket token are all in place before the
        // broadcast is sent at the end.
        userSelectPending = true;

        WifiPlugState config = new WifiPlugState();
        config.setWifiPlug(plug);

        // setPlugConfig also pushes the config to dataCache.showDeviceInfo.
        setPlugConfig(config);

        IrDriveSettings.saveSocketToken(plug);

        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.value());
        IControlApplication.getAppContext().sendBroadcast(intent);
    }

    public static void updateLocation(WifiPlug plug) {
        LocationCache cache = LocationCache.getInstance(IControlApplication.getAppContext());
        LocationInfo sample = cache.getLocation();
        // Uploads only when a cached location exists and the plug is not yet marked as saved, so
        // after one success further calls send nothing.
        if (sample != null && !plug.isSavedLocation()) {
            PlugClient client = new PlugClient(IControlApplication.getAppContext());
            client.saveLocation(plug.getMac(), sample.getLongitude(), sample.getLatitude(), new LocationCallback() {
                @Override
                public void onLocationSaved(int errcode) {
                    // The flag is stored through the singleton's updatePlug because this method is
                    // static. A failed upload leaves the flag false, so a later call tries again.
                    if (errcode == 0) {
                        plug.setSavedLocation(true);
                        WifiPlugManager.getInstance().updatePlug(plug);
                    }
                }
            });
        }
    }

    public void saveSleepResult(String token, SleepTaskResult result) {
        dataCache.showSleepResult(token, result);
    }

    public void saveTempResult(String token, ConstTempResult result) {
        dataCache.showConstTempResult(token, result);
    }

    public void saveTimerResult(String token, TimerTaskResult result) {
        dataCache.showTimerResult(token, result);
    }

    public void queryRemote(String token, String groupID, SocketPowerListener listener) {
        // The PlugConfigTask and the database lookup below are submitted separately and run in
        // parallel.
        execute(new PlugConfigTask(this, token, groupID, listener));
        execute(new Runnable() {
            @Override
            public void run() {
                Event event;
                Remote remote = DataBaseManager.getInstance().getRemoteById(groupID);
                // The listener gets EVENT_NULL when no remote has this group ID and
                // EVENT_QUERY_SUCCESS when one does, each with the plug token as event info. With
                // a null listener the lookup runs but reports nothing.
                if (remote == null) {
                    if (listener != null) {
                        event = new Event(EVENT_NULL);
                        event.setEventInfo(token);
                        listener.onOperateResult(event);
                    }
                } else {
                    if (listener != null) {
                        event = new Event(EVENT_QUERY_SUCCESS);
                        event.setEventInfo(token);
                        listener.onOperateResult(event);
                    }
                }
            }
        });
    }

    public void replacePlugsByType(int deviceType, List<WifiPlug> plugs) {
        List<WifiPlug> currentPlugs = getPlugs();
        WifiPlug currentPlug;
        // When the cache holds plugs, entries of the given device type are dropped in place and
        // the new ones appended. For example, cache [type 1 plug, old type 2 plug] with deviceType
        // 2 and [new type 2 plug] becomes [type 1 plug, new type 2 plug]. With an empty cache the
        // given list is stored as it is.
        if (currentPlugs != null && currentPlugs.size() > 0) {
            Iterator<WifiPlug> itr = currentPlugs.iterator();
            while (itr.hasNext()) {
                currentPlug = itr.next();
                if (currentPlug.getDevice_type() == deviceType) {
                    // Iterator.remove is used because removing through the list during the loop
                    // would throw ConcurrentModificationException.
                    itr.remove();
                }
            }
            currentPlugs.addAll(plugs);
            plugs = currentPlugs;
        }
        // The list is written straight to dataCache rather than through savePlugs, so the user
        // tags are not recomputed here.
        dataCache.setDevices(plugs);
    }

    public void reset() {
        // Calls dataCache.refreshDevices, puts in a new empty selection and empties the cached
        // list. The empty list makes the next getPlugs reload from dataCache.
        clearCache();
        plugConfig = new WifiPlugState();
        plugList.clear();
        dataCache.dismissProgress();
    }

    public boolean hasData() {
        return dataCache.isEditMode();
    }

    public List<WifiPlugUploadInfo> getPlugStates() {
        List<WifiPlug> currentPlugs = getPlugs();
        // Returns a list even with no plugs. Each entry is a fresh object holding the plug's
        // state, group, name, password, SSID, flags, upload mark, token and device type.
        List<WifiPlugUploadInfo> uploadInfos = new ArrayList<>();
        if (currentPlugs != null && currentPlugs.size() > 0) {
            for (WifiPlug plug : currentPlugs) {
                WifiPlugUploadInfo info = new WifiPlugUploadInfo();
                info.setState(plug.getState());
                info.setGroup(plug.getGroup());
                info.setName(plug.getName());
                info.setPassword(plug.getPassword());
                info.setWifissid(plug.getWifissid());
                info.setUsb(plug.getUsb());
                info.setPower(plug.getPower());
                info.setWifi(plug.getWifi());
                info.setUpload(plug.isUpload());
                info.setToken(plug.getToken());
                info.setDevice_type(plug.getDevice_type());
                uploadInfos.add(info);
            }
        }
        return uploadInfos;
    }

    public void removeUploaded() {
        // Drops every cached plug already marked uploaded and saves the rest, which also
        // recomputes the user tags.
        plugList = getPlugs();
        if (plugList == null || plugList.isEmpty()) return;
        Iterator<WifiPlug> itr = plugList.iterator();
        while (itr.hasNext()) {
            if (itr.next().isUpload()) {
                itr.remove();
            }
        }
        savePlugs(plugList);
    }

    public List<WifiPlug> getSelectablePlugs() {
        // Device type 1 plugs are left out. The result is a new list, so changing it does not
        // touch the cache.
        if (plugList == null || plugList.isEmpty()) {
            plugList = getPlugs();
        }
        List<WifiPlug> targetList = new ArrayList<>();
        if (plugList != null && plugList.size() > 0) {
            for (int i = 0; i < plugList.size(); i++) {
                if (plugList.get(i).getDevice_type() != 1) {
                    targetList.add(plugList.get(i));
                }
            }
        }
        return targetList;
    }

    public List<String> getOwnerIds() {
        // Loaded from dataCache.getRemoteNames on the first call and kept until saveOwnerIds
        // replaces or clears it.
        if (ownerIds == null) {
            ownerIds = dataCache.getRemoteNames();
        }
        return ownerIds;
    }

    public WifiPlugState getPlugConfig() {
        // Loaded from dataCache.getCurrentDevice only while unset. reset puts a new empty
        // WifiPlugState here, so after reset this no longer reloads.
        if (plugConfig == null) {
            plugConfig = dataCache.getCurrentDevice();
        }
        return plugConfig;
    }

    public boolean isPlugChanged() {
        return userSelectPending;
    }

    public void clearPlugChanged() {
        this.userSelectPending = false;
    }

    /**
     * Returns dataCache's current token; getServerToken below returns dataCache's current name.
     */
    public String getServerAddress() {
        return dataCache.getCurrentToken();
    }

    public String getServerToken() {
        return dataCache.getCurrentName();
    }

    /**
     * Reads the flag that setPollingEnabled and setPlugOn both write.
     */
    public boolean isServerReady() {
        return dataCache.isPlugOn();
    }

    /**
     * Reads the flag that setSyncEnabled writes.
     */
    public boolean isCloudEnabled() {
        return dataCache.isLocked();
    }

    public List<WifiPlug> getPlugs() {
        synchronized (lock) {
            // Null and empty both trigger the reload, so with no stored plugs every call goes back
            // to dataCache.
            if (plugList == null || plugList.isEmpty()) {
                plugList = dataCache.getDevices();
                if (plugList == null) {
                    plugList = new ArrayList<>();
                }
                if (!plugList.isEmpty()) {
                    // Loaded plugs all start offline (state 0), so needsRefresh reports true for
                    // each until a status read sets state 1.
                    for (WifiPlug plug : plugList) {
                        plug.setState(0);
                    }
                }
            }
            // The live cached list is returned, not a copy.
            return plugList;
        }
    }

    public void clearCache() {
        dataCache.refreshDevices();
    }

    public void saveCredentials(String token, String name) {
        // Both values must be non-empty; otherwise nothing is stored.
        if (token == null || token.equals("")) return;
        if (name == null || name.equals("")) return;
        dataCache.updateName(token, name);
    }

    public void removeTimerTask(PlugTaskPeriod timerTasks) {
        List<PlugTaskPeriod> tasks = getTimerTasks(timerTasks.getToken());
        // Nothing is written when the token has no list or the task is not in it by
        // PlugTaskPeriod.equals. Otherwise the loop removes the first entry with the same id_seq
        // and token, and the break avoids a ConcurrentModificationException.
        if (tasks != null && tasks.contains(timerTasks)) {
            for (PlugTaskPeriod t : tasks) {
                if (t != null && t.getId_seq() == timerTasks.getId_seq() && t.getToken().equals(timerTasks.getToken())) {
                    tasks.remove(t);
                    break;
                }
            }
            dataCache.showTimerTasks(timerTasks.getToken(), tasks);
        }
    }

    public void setPlugConfig(WifiPlugState config) {
        this.plugConfig = config;
        dataCache.showDeviceInfo(config);
    }

    public void updatePlugGroup(WifiPlug plug, int group) {
        // A null plug is ignored.
        if (plug != null) {
            dataCache.updateDevice(plug, group);
        }
    }

    // Walks the device list one entry at a time, syncing each bound remote before moving to the next.
    public void syncRemotes(List<PlugDeviceInfo> deviceInfoList, final int number, final Context context) {
        // Reaching the end, where number equals the list size, takes this path too. Event 110 is
        // therefore sent both after a full walk and for empty or out-of-range input.
        if (deviceInfoList == null || deviceInfoList.size() == 0 || number < 0 || number >= deviceInfoList.size()) {
            new Event(110).send();
            return;
        }
        // Example: three devices whose remote IDs are blank, saved in the database, and absent
        // from the current scene. Index 0 is skipped, and index 1 is uploaded. On success index 2
        // is added to the scene, then index 3 sends Event 110.
        final PlugDeviceInfo deviceInfo = deviceInfoList.get(number);
        String group_id = deviceInfo.getRemote_id();
        if (group_id == null || group_id.trim().equals("")) {
            syncRemotes(deviceInfoList, number + 1, context);
        } else {
            // A remote the database reports as saved is uploaded first. The walk resumes only from
            // the success callback, after the old ID is replaced by the returned key. A failure
            // sends the sync-failure event and ends the walk there.
            if (DataBaseManager.getInstance().isRemoteSaved(group_id)) {
                UserDataUploader uploader = new UserDataUploader(context);
                String oldId = group_id;
                uploader.uploadRemote(group_id, new UserDataUploader.ResultCallback() {
                            @Override
                            public void onSuccess(String key) {
                                DataBaseManager.getInstance().updateRemoteId(key, oldId);
                                syncRemotes(deviceInfoList, number + 1, context);
                            }

                            @Override
                            public void onFailure(String key) {
                                new Event(Event.EVENT_WIFI_PLUG_REMOTE_SYNC_FAILURE).send();
                            }
                        }
                );
            } else if (!RemoteStateManager.getInstance().hasRemoteWithId(group_id)) {
                // A remote missing from RemoteStateManager is read from the database, given key
                // and default positions, and added to the current scene. Each synchronous step
                // recurses, adding one stack frame per device.
                Remote remote = DataBaseManager.getInstance().getRemoteById(group_id);
                DataBaseManager.getInstance().fillKeyPositions(remote);
                DataBaseManager.getInstance().fillDefaultPositions(remote);
                RemoteStateManager.getInstance().addRemoteToCurrentScene(remote);
                syncRemotes(deviceInfoList, number + 1, context);
            } else {
                // A remote already in RemoteStateManager is skipped.
                syncRemotes(deviceInfoList, number + 1, context);
            }
        }
    }

    public AppVersionInfo getLoadInfo(int type, int number) {
        return dataCache.getStatus(type, number);
    }

    public boolean isLoadInfoStale(int type, int number) {
        AppVersionInfo loadInfo = getLoadInfo(type, number);
        // Stale when no info exists or when TimeUtil.isExpired reports its load time past the 24 *
        // 60 * 60 limit.
        return loadInfo == null || TimeUtil.isExpired(loadInfo.getLoadInfoTime(), 24 * 60 * 60);
    }

    public void savePlugs(List<WifiPlug> plugs) {
        synchronized (lock) {
            // The given list becomes the cache itself, so later edits by the caller show up in the
            // cache.
            this.plugList = plugs;
            if (this.plugList != null) {
                boolean hasSocket = false;
                boolean hasUbang = false;
                // Although type 2 also adds SOCKET_USER inside the loop, the add or remove after
                // the loop decides. SOCKET_USER ends up set only when a type 0 or 1 plug exists,
                // and UBANG_USER only when a type 2 plug exists. A list with one type 2 plug ends
                // with just UBANG_USER.
                for (WifiPlug plug : this.plugList) {
                    if (plug.getDevice_type() == 1 || plug.getDevice_type() == 0) {
                        hasSocket = true;
                    } else if (plug.getDevice_type() == 2) {
                        UserTags.INSTANCE.addUserTag(UserType.SOCKET_USER.value());
                        hasUbang = true;
                    }
                }
                if (hasSocket) {
                    UserTags.INSTANCE.addUserTag(UserType.SOCKET_USER.value());
                } else {
                    UserTags.INSTANCE.removeUserTag(UserType.SOCKET_USER.value());
                }
                if (hasUbang) {
                    UserTags.INSTANCE.addUserTag(UserType.UBANG_USER.value());
                } else {
                    UserTags.INSTANCE.removeUserTag(UserType.UBANG_USER.value());
                }
            }
            // A null list skips the tag update but is still passed to dataCache.setDevices.
            dataCache.setDevices(this.plugList);
        }
    }

    public void saveOwnerIds(List<DeviceOwnerItem> ownerIds) {
        // A null or empty input sets the IDs to null, which makes the next getOwnerIds reload from
        // dataCache. Otherwise the existing list is refilled in input order.
        if (ownerIds == null || ownerIds.isEmpty()) {
            this.ownerIds = null;
        } else {
            if (this.ownerIds == null) {
                this.ownerIds = new ArrayList<>();
            }
            this.ownerIds.clear();
            for (int i = 0; i < ownerIds.size(); i++) {
                DeviceOwnerItem item = ownerIds.get(i);
                this.ownerIds.add(item.getOwnerID());
            }
        }
        // The result, possibly null, is written to dataCache.setWifiNames.
        dataCache.setWifiNames(this.ownerIds);
    }

    public void setPollingEnabled(boolean enabled) {
        dataCache.setPlugOn(enabled);
    }

    public void setSyncEnabled(boolean enabled) {
        dataCache.setLocked(enabled);
    }

    protected void execute(Runnable command) {
        // The pool is made on first submit. A cached pool reuses idle threads and adds new ones
        // when all are busy, so status and config tasks do not queue behind each other.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(command);
    }

    private WifiPlugManager() {
        // Private, so getInstance is the only way to obtain a manager.
        mContext = IControlApplication.getAppContext();
        dataCache = WifiPlugPrefs.INSTANCE;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Shuts the pool down if one was created; tasks already submitted still run.
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void saveServerAddress(String token) {
        // Ignores null or empty tokens; any other token is passed to dataCache.removeDevice.
        if (token == null || token.equals("")) return;
        dataCache.removeDevice(token);
    }

    public void saveDeviceToken(String token) {
        // Ignores null or empty tokens; any other token is passed to dataCache.selectDevice.
        if (token == null || token.equals("")) return;
        dataCache.selectDevice(token);
    }

    public SleepTaskResult getSleepResult(String token) {
        return dataCache.getSleepTask(token);
    }

    public ConstTempResult getTempResult(String token) {
        return dataCache.getConstTempResult(token);
    }

    public TimerTaskResult getTimerResult(String token) {
        return dataCache.getTimerTask(token);
    }

    public List<PlugTaskPeriod> getTimerTasks(String token) {
        return dataCache.getTimerTasks(token);
    }

    public WifiPlug findPlugByToken(String token) {
        // Searches only what getPlugsByType(2) returns. Plugs of other types are not found here,
        // nor are type 2 plugs in group 3 past the expiry limit.
        List<WifiPlug> wifiPlugs = getPlugsByType(2);
        if (wifiPlugs == null || wifiPlugs.isEmpty()) return null;
        for (WifiPlug plug : wifiPlugs) {
            // Every plug searched must have a non-null token, or this call throws.
            if (plug.getToken().equals(token)) {
                return plug;
            }
        }
        return null;
    }

    public WifiPlug findPlugByTokenAll(String token) {
        // Searches every cached plug. getPlugs never returns null, so an empty cache just gives
        // null.
        List<WifiPlug> wifiPlugs = getPlugs();
        for (WifiPlug plug : wifiPlugs) {
            if (plug.getToken().equals(token)) {
                return plug;
            }
        }
        return null;
    }

    public List<WifiPlug> getPlugsByType(int type) {
        // Unlike the other list getters, this returns null rather than an empty list when there
        // are no plugs.
        if (plugList == null || plugList.isEmpty()) {
            plugList = getPlugs();
        }
        if (plugList != null && !plugList.isEmpty()) {
            List<WifiPlug> targetList = new ArrayList<>();
            for (WifiPlug plug : plugList) {
                if (plug.getDevice_type() == type) {
                    // Type 2 plugs in group 3 are kept only when they have no add date or it is
                    // not yet past the 24 * 60 * 60 expiry limit; all other plugs of the type are
                    // kept.
                    if (type == 2 && plug.getGroup() == 3) {
                        if (plug.getAddDate() == null) {
                            targetList.add(plug);
                            continue;
                        }
                        if (!TimeUtil.isExpired(plug.getAddDate(), 24 * 60 * 60)) {
                            targetList.add(plug);
                        }
                    } else {
                        targetList.add(plug);
                    }
                }
            }
            return targetList;
        }
        return null;
    }

    public int getPlugFlags(WifiPlug plug) {
        // A null plug gives 0; otherwise dataCache.getDeviceIndex decides.
        if (plug != null) {
            return dataCache.getDeviceIndex(plug);
        }
        return 0;
    }

    public void savePlug(WifiPlug plug) {
        // Adds nothing to the plug list; only dataCache.onDeviceSelected is called.
        dataCache.onDeviceSelected(plug);
    }

    /*
     * The names the plug screens, presenters and tasks call these by.
     */

    public static void savePlug(WifiPlug plug, Context context) {
        // The context argument is not used; the plug goes through the singleton's updatePlug
        // merge.
        getInstance().updatePlug(plug);
    }

    /**
     * This alias and the two below return needsRefresh's result unchanged, so true means the plug
     * should be checked again.
     */
    public static boolean needsConnection(WifiPlug plug, Context context) {
        return needsRefresh(plug, context);
    }

    public static boolean isPlugAvailable(WifiPlug plug, Context context) {
        return needsRefresh(plug, context);
    }

    public static boolean needsReconnect(WifiPlug plug, Context context) {
        return needsRefresh(plug, context);
    }

    public List<WifiPlug> getWifiPlugs() {
        return getPlugs();
    }

    public List<WifiPlug> getWifiPlugs(int type) {
        return getPlugsByType(type);
    }

    public List<WifiPlug> getPlugList() {
        return getPlugs();
    }

    public void setPlugs(List<WifiPlug> plugs) {
        savePlugs(plugs);
    }

    public void clearPlugs() {
        // Saving an empty list also removes both the SOCKET_USER and UBANG_USER tags.
        savePlugs(new ArrayList<WifiPlug>());
    }

    public void addPlug(WifiPlug plug) {
        updatePlug(plug);
    }

    public void addWifiPlug(WifiPlug plug) {
        updatePlug(plug);
    }

    public void saveWifiPlug(WifiPlug plug) {
        updatePlug(plug);
    }

    /**
     * The context argument is not used; the same merge as updatePlug applies.
     */
    public void saveWifiPlug(WifiPlug plug, Context context) {
        updatePlug(plug);
    }

    public void updateWifiPlug(WifiPlug plug) {
        updatePlug(plug);
    }

    public void refreshWifiPlug(WifiPlug plug) {
        updatePlug(plug);
    }

    public void saveDevice(WifiPlug plug) {
        updatePlug(plug);
    }

    public void deleteWifiPlug(WifiPlug plug) {
        removePlug(plug);
    }

    public void removeWifiPlug(WifiPlug plug) {
        removePlug(plug);
    }

    public void removeDevice(WifiPlug plug) {
        removePlug(plug);
    }

    public WifiPlug findPlug(String token) {
        return findPlugByTokenAll(token);
    }

    public WifiPlug getPlug(String token) {
        return findPlugByTokenAll(token);
    }

    public WifiPlug getWifiPlugByToken(String token) {
        return findPlugByTokenAll(token);
    }

    public WifiPlug findWifiPlugByToken(String token) {
        return findPlugByTokenAll(token);
    }

    public List<String> getDeviceTokens() {
        return getOwnerIds();
    }

    public void setDeviceItems(List<DeviceOwnerItem> items) {
        saveOwnerIds(items);
    }

    /**
     * This alias and continueAfterRemoteLoad both start or resume the remote walk at the given
     * index.
     */
    public void updatePlugs(List<PlugDeviceInfo> deviceInfoList, int number, Context context) {
        syncRemotes(deviceInfoList, number, context);
    }

    public void continueAfterRemoteLoad(List<PlugDeviceInfo> deviceInfoList, int number, Context context) {
        syncRemotes(deviceInfoList, number, context);
    }

    public void setCurrentPlug(WifiPlug plug, boolean force) {
        activatePlug(plug, force);
    }

    public boolean isSocketConnected() {
        return isServerReady();
    }

    /**
     * Same write as setPollingEnabled.
     */
    public void setPlugOn(boolean on) {
        dataCache.setPlugOn(on);
    }

    public WifiPlugState getPlugState() {
        return getPlugConfig();
    }

    public void setPlugState(WifiPlugState state) {
        setPlugConfig(state);
    }

    public void setState(WifiPlugState state) {
        setPlugConfig(state);
    }

    public void logout() {
        // Logging out clears the cached plugs and the selection through reset.
        reset();
    }
}

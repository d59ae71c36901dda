/*
 * Imports a shared configuration from a scanned code and reports a single result code when it
 * finishes. process() asks GeneralClient to activate the code and passes this object as its
 * MultiCallback. onRooms and onPlugs each bump loadCount, and once both have arrived
 * checkLoadComplete starts two chains. downloadRemotes walks the remote ids one at a time and ends
 * in saveCloudSettings, which sets cloudLoaded. processPlugs walks the plug bindings one at a time
 * and sets plugsDone. notifyResultIfReady reports to the ResultCallback only when both flags are
 * set, using the shared success flag that any failing step clears.
 */
package com.elnotra.qrcode;

import android.content.Context;
import android.util.Log;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomConfigDbHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.MultiCallback;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.net.request.AuthenCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.PlugBinding;
import com.ixtetro.plug.type.PlugType;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.ProviderSetting;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.UserSettings;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CfgShareQrProcessor implements QrProcessor, MultiCallback {
    Context context;
    String qrCode;
    ResultCallback resultCallback;
    DataBaseManager localStore;
    List<Room> cloudSettings;
    List<PlugBinding> plugs;
    /**
     * Set when the plug chain reaches its end or stops on an error, or when loading the plug list
     * fails. It is one half of the condition in notifyResultIfReady.
     */
    boolean plugsDone;
    /**
     * Set at the end of saveCloudSettings, or directly in onRooms when loading the rooms fails. It
     * is the other half of the condition in notifyResultIfReady.
     */
    private boolean cloudLoaded;
    /**
     * Counts the onRooms and onPlugs callbacks; the work starts once both have arrived.
     */
    int loadCount = 0;
    /**
     * Starts true and is only ever cleared, by a failed load, grant, authorization or remote
     * download. It selects 202 or 501 in notifyResultIfReady.
     */
    boolean success = true;

    public CfgShareQrProcessor(Context context, String qrCode, ResultCallback resultCallback) {
        this.context = context;
        this.qrCode = qrCode;
        this.resultCallback = resultCallback;
        localStore = DataBaseManager.getInstance();
    }

    /**
     * Gathers the remote ids of every room's remotes, then of every plug binding with a non-empty
     * remote id, keeping order and duplicates. For rooms holding remotes A and B plus one plug
     * bound to B, it returns [A, B, B]. Null or empty inputs add nothing, so two nulls give an
     * empty list.
     */
    private List<String> collectRemoteIds(List<Room> rooms, List<PlugBinding> plugs) {
        List<String> ids = new ArrayList<String>();
        if (rooms != null && rooms.size() > 0) {
            for (Room room : rooms) {
                if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                    for (Remote remote : room.getRemotes()) {
                        ids.add(remote.getId());
                    }
                }
            }
        }
        if (plugs != null && plugs.size() > 0) {
            for (PlugBinding plug : plugs) {
                if (plug.getRemote_id() != null && plug.getRemote_id().length() > 0) {
                    ids.add(plug.getRemote_id());
                }
            }
        }
        return ids;
    }

    /**
     * Handles plug bindings one at a time by recursion, moving to index + 1 only after the current
     * one has finished. Reaching the end, or getting a null or empty list, sets plugsDone. A
     * failure sets plugsDone early and clears success, and the remaining bindings are left
     * untouched.
     */
    final void processPlugs(final List<PlugBinding> plugs, final int index) {
        if (plugs == null || plugs.size() == 0 || plugs.size() == index) {
            plugsDone = true;
            notifyResultIfReady();
        } else {
            PlugBinding plug = plugs.get(index);
            final WifiPlug wifiPlug = new WifiPlug();
            wifiPlug.setToken(plug.getDevice_token());
            wifiPlug.setRemote_id(plug.getRemote_id());
            // Bindings whose host is the current user need no grant, so they skip straight to the
            // next index.
            if (plug.getHost_token().equals(VariableManager.getInstance().getCurrentUser().getToken())) {
                processPlugs(plugs, index + 1);
            } else {
                String host_token = plug.getHost_token();
                // For another user's plug, the api acts with the host's token so that the host can
                // grant the current user sub-level access.
                final WifiPlugApi plugApi = WifiPlugApi.create(host_token, wifiPlug, context.getApplicationContext());
                plugApi.useToken(host_token);
                plugApi.grant(VariableManager.getInstance().getCurrentUser().getToken(), PlugType.SUB, new ProgressListener() {
                    @Override
                    public void onErrorCode(int result) {
                        // A result of 0 means the grant went through. The plug is then registered
                        // through authDevice as group 2, state 2 for the current user, and saved
                        // locally once that call returns 10000.
                        if (result == 0) {
                            wifiPlug.setState(2);
                            wifiPlug.setGroup(2);
                            PlugClient client = new PlugClient(IControlApplication.getAppContext());
                            client.authDevice(wifiPlug, VariableManager.getInstance().getCurrentUser().getName(), VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug.getWifissid(), "", wifiPlug.getGroup(), new AuthenCallback() {
                                @Override
                                public void onAuthenResult(int result) {
                                    if (result == 10000) {
                                        Log.d("CfgShareQRPrcsr", "上传副账号授权成功");

                                        wifiPlug.setUpload(true);

                                        WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);

                                        processPlugs(plugs, index + 1);
                                    } else {
                                        plugsDone = true;
                                        success = false;
                                        notifyResultIfReady();
                                    }
                                }
                            });
                        } else {
                            plugsDone = true;
                            success = false;
                            notifyResultIfReady();
                        }
                        // Runs after either branch has been started and switches the api back to
                        // the current user's token.
                        plugApi.useToken(VariableManager.getInstance().getCurrentUser().getToken());
                    }
                });
            }
        }
    }

    /**
     * Walks the remote ids one at a time by recursion and calls saveCloudSettings once after the
     * last one, or at once when there are none. Only ids that localStore already reports as saved
     * are fetched; the others are skipped. A fetch that returns no remote drops that remote from
     * the rooms via removeRemote and clears success, but the walk continues.
     */
    final void downloadRemotes(final List<String> remoteIds, final int index) {
        if (remoteIds == null || remoteIds.size() == 0) { //可以没有遥控器
            saveCloudSettings();
            return;
        }
        if (remoteIds.size() == index) {
            saveCloudSettings();
        } else {
            final String remoteId = remoteIds.get(index);
            if (localStore.isRemoteSaved(remoteId)) {
                UserDataUploader dl = new UserDataUploader(context);
                dl.loadRemote(remoteId, new RemoteLoadCallback() {
                    @Override
                    public void onRemoteLoaded(int result, Remote remote) {
                        if (remote != null) {
                            com.ixtetro.icontrol.log.Logger.i("CfgShareQRPrcsr", "downloadRemotes.........#####..............保存");
                            // Key and default positions are filled in before the remote is saved,
                            // and its id is then registered for widgets.
                            localStore.fillKeyPositions(remote);
                            localStore.fillDefaultPositions(remote);
                            localStore.saveOrUpdateDownloadedRemote(remote);
                            VariableManager.getInstance().addWidgetRemoteId(remoteId);
                        } else {
                            removeRemote(remoteId);
                            success = false;
                            com.ixtetro.icontrol.log.Logger.e("CfgShareQRPrcsr", "downloadRemotes........!!!!............失败.remote_id = " + remoteId);
                        }
                        downloadRemotes(remoteIds, index + 1);
                    }
                });
            } else {
                downloadRemotes(remoteIds, index + 1);
            }
        }
    }

    // runs once both the rooms and the plugs have been loaded
    private void checkLoadComplete() {
        // loadCount reaches 2 after both onRooms and onPlugs have run, whether they failed or not.
        // Both chains start even after a failure and rely on their null handling: null rooms
        // contribute no ids and saveCloudSettings returns early, while null plugs end processPlugs
        // at once.
        if (loadCount >= 2) {
            List<String> remoteIds = collectRemoteIds(cloudSettings, plugs);
            downloadRemotes(remoteIds, 0);
            // Starts as soon as downloadRemotes returns, which may be before its downloads have
            // finished.
            processPlugs(plugs, 0);
        }
    }

    /**
     * Called at the end of each chain. It reports only when both cloudLoaded and plugsDone are
     * set, passing 202 if success is still true and 501 otherwise.
     */
    final void notifyResultIfReady() {
        if (cloudLoaded && plugsDone) {
            int result = success ? 202 : 501;
            resultCallback.onResult(result);
        }
    }

    @Override
    public void onRecord(int result, UserSettings userSettings) {
        if (result == 0 && userSettings != null && userSettings.getSettings() != null) {
            for (ProviderSetting provider : userSettings.getSettings()) {
                RoomConfig config = new RoomConfig();
                config.setChannelNums(provider.getNums());
                config.setCity_id(provider.getCity_id());
                config.setEnable(true);
                config.setProvider_id(provider.getProvider_id());
                config.setProvince_id(provider.getProvince_id());
                config.setRemote_id(provider.getRemote_id());
                RoomConfigDbHelper roomConfigDb = new RoomConfigDbHelper();
                roomConfigDb.saveRoomConfig(config);
            }
        }
    }

    /**
     * Removes the remote with this id from each room's remote list, at most once per room, and
     * also removes the id from that room's id list so that saveCloudSettings does not store it.
     * Any exception is swallowed.
     */
    protected void removeRemote(String remoteId) {
        try {
            if (cloudSettings == null || cloudSettings.size() == 0 || remoteId == null) return;
            for (Room room : cloudSettings) {
                if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                    Iterator<Remote> iter = room.getRemotes().iterator();
                    while (iter.hasNext()) {
                        Remote r = iter.next();
                        if (r.getId().equals(remoteId)) {
                            iter.remove();
                            if (room.getRemote_ids() != null) {
                                room.getRemote_ids().remove(remoteId);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onRooms(int result, List<Room> rooms) {
        // Counted before the result is checked, so a failed load still lets checkLoadComplete
        // proceed.
        loadCount++;
        if (result == 0) {
            // A successful load with no rooms becomes an empty list. saveCloudSettings treats that
            // as nothing to clear but still completes.
            if (rooms == null) {
                cloudSettings = new ArrayList<Room>();
            } else {
                cloudSettings = rooms;
            }
        } else {
            // On failure cloudSettings stays null, so cloudLoaded is set here because
            // saveCloudSettings will return before setting it.
            cloudLoaded = true;
            success = false;
        }
        checkLoadComplete();
    }

    @Override
    public void onPlugs(int result, List<PlugBinding> plugs) {
        loadCount++;
        // Here 10000 marks success; any other code ends the plug side at once.
        if (result == 10000) {
            this.plugs = plugs;
        } else {
            success = false;
            plugsDone = true;
        }
        checkLoadComplete();
    }

    @Override
    public void process() {
        // Starts the whole flow; the client reports back through this object's MultiCallback
        // methods.
        GeneralClient client = new GeneralClient(context);
        client.activateUsbSimple(qrCode, this);
    }

    /**
     * Replaces the local scenes with the downloaded rooms, reloads the app's remote data, and then
     * marks the cloud side done. Null rooms make it return without setting cloudLoaded. An empty
     * list skips clearScenes but still completes.
     */
    void saveCloudSettings() {
        if (cloudSettings == null) return;
        if (cloudSettings.size() > 0) {
            com.ixtetro.icontrol.log.Logger.w("CfgShareQRPrcsr", "downloadCloudSettings....@@@@@@@@@@@@.............删除本地配置");
            localStore.clearScenes();
        }
        com.ixtetro.icontrol.log.Logger.i("CfgShareQRPrcsr", "downloadCloudSettings....############............保存云测配置");
        for (Room room : cloudSettings) {
            // Rebuilds each room's remote_ids from its remaining remotes, so ids removed after a
            // failed download are dropped. Rooms with no remotes keep whatever ids they already
            // had.
            if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                if (room.getRemote_ids() == null) {
                    room.setRemote_ids(new ArrayList<String>());
                }
                room.getRemote_ids().clear();
                for (Remote remote : room.getRemotes()) {
                    room.getRemote_ids().add(remote.getId());
                }
            }
        }
        localStore.clearSceneRemotes(cloudSettings);
        com.ixtetro.icontrol.log.Logger.i("CfgShareQRPrcsr", "downloadCloudSettings....############............重新加载");
        // Pending ids are cleared and the remote data and status are reloaded before completion is
        // reported, so the caller sees the new configuration.
        RemoteStateManager.getInstance().clearPendingIds();
        IControlApplication.getInstance().refreshRemoteData();
        IControlApplication.getInstance().loadRemoteStatus();
        IControlApplication.getInstance().clearRemoteStatus();
        com.ixtetro.icontrol.log.Logger.w("CfgShareQRPrcsr", "downloadCloudSettings....############............配置同步完成，切换页面 => Navigation.REMOTE");
        cloudLoaded = true;
        notifyResultIfReady();
    }
}

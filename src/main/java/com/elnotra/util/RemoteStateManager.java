/*
 * Keeps one shared, in-memory copy of the user's rooms (scenes), the remotes inside them and a map
 * of air conditioner screen states, and answers lookups, edits and "which scene or remote is
 * shown" questions against it. Scenes load lazily from DataBaseManager the first time getScenes,
 * getSceneById or getCurrentScene needs them. Air states load lazily from default
 * SharedPreferences as JSON keyed by sceneNo_remoteId, change in memory, and are written back only
 * by saveAirStates. init must run first, because it stores the Context that deleteRemote and
 * broadcastSceneRefresh send broadcasts with. clean saves the air states and then drops the cached
 * data so that the next access reloads it.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneState;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.remotekeys.KeyItem;
import com.elnotra.remotekeys.command.InfraredCommand;
import com.elnotra.remotekeys.command.KeyCommand;
import com.elnotra.remotekeys.command.RemoteCommand;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.HorizontalSwing;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 管理场景、遥控器以及空调状态
 */
public class RemoteStateManager {

    private static final String TAG = "RemoteStateManager";
    /**
     * Both keys live in the default preferences from AppPreferences. The old key holds states
     * keyed by remote ID alone and is blanked once it has been migrated; the new key holds the
     * sceneNo_remoteId map that saveAirStates writes.
     */
    private static final String VAIABLE_AIR_REMOTE_STATE = "vaiable_air_remote_state";  //旧版本的空调遥控器状态数据
    private static final String VAIABLE_AIR_REMOTE_STATE_NEW = "vaiable_air_remote_state_new"; //新版本的空调遥控器状态数据

    /**
     * 空调状态缓存，key 为 场景号_遥控器ID
     */
    private Map<String, AcState> airStates = null;

    /**
     * Created by the first getInstance call and then reused for every later call.
     */
    private static RemoteStateManager instance = null;

    /**
     * Set by ensureStatesLoaded, reset by init and clean, and reported by isStatesLoaded.
     */
    private boolean statesLoaded;

    /**
     * A null value means the scenes are not loaded yet; getScenes, getSceneById and
     * getCurrentScene then load them. setScenes replaces the list and clean sets it back to null.
     * Most lookups here walk it scene by scene and then remote by remote, in list order.
     */
    private List<Room> scenes;

    /**
     * Only ever set, at the end of fillSceneRemoteData.
     */
    private boolean scenesFilled;

    /**
     * Reset to false by init and clean.
     */
    private boolean initialized;

    /**
     * 上次使用的遥控器
     */
    private Remote lastUsedRemote;

    private Remote previousRemote;

    /**
     * Written by getDisplayRemote, findRemoteInScenes, findMatchingRemote and setDisplayedRemote,
     * and cleared by init and clean.
     */
    private Remote displayedRemote;

    /**
     * Written by getCurrentScene, findMatchingRemote and setDisplayedScene. deleteRemote reads it
     * to decide whether the controller screen must be told about a deletion.
     */
    private Room displayedScene;

    private Remote pendingRemote;

    /**
     * Set from outside through setSceneSwitching and reset to false by init.
     */
    private boolean sceneSwitching;

    /**
     * Loads scenes and remotes and fills key positions. loadAirStates fetches it again if it is
     * ever null.
     */
    private DataBaseManager remoteStore = DataBaseManager.getInstance();
    private AppPreferences preferenceManager = AppPreferences.getInstance();
    /**
     * Writes room changes: addRemoteToScene adds remotes through it and updateSceneRemote updates
     * rooms through it.
     */
    private RoomDbHelper sceneEditor = new RoomDbHelper();

    /**
     * Cache of the last findRemoteInScenes hit. removeRemote, removeRemoteFromScene and
     * removeSearchedRemote clear it so that a removed remote is not handed out again.
     */
    private Remote searchedRemote;

    /**
     * This class only empties this list (setScenes, clearPendingIds) or drops it (clean), and each
     * of those steps is behind a null check.
     */
    List<String> pendingIds;
    /**
     * Supplied by init; deleteRemote and broadcastSceneRefresh need it to send their broadcasts.
     */
    private Context mContext;

    private RemoteStateManager() {
    }

    /**
     * Synchronized so that two threads racing on the first call still receive the same object.
     */
    public static synchronized RemoteStateManager getInstance() {
        if (instance == null) {
            instance = new RemoteStateManager();
        }
        return instance;
    }

    /**
     * 加载所有用户添加的空调遥控器的状态数据
     */
    private void loadAirStates() {
        // Fills airStates in one of three ways: an old-format value is migrated and erased,
        // otherwise the new-format value is parsed, otherwise an empty map is used. The final null
        // check guarantees that the map is non-null when this returns.
        if (remoteStore == null) {
            remoteStore = DataBaseManager.getInstance();
        }

        SharedPreferences sharedPreferences = preferenceManager.getDefaultPreferences();

        //存在旧版本的缓存时，将其转换成新版本的缓存
        String stateStr = sharedPreferences.getString(VAIABLE_AIR_REMOTE_STATE, null);
        if (stateStr != null && !stateStr.equals("")) {
            // Blanking the old key before parsing means the migration runs at most once; every
            // later load takes the else branch and reads the new key.
            sharedPreferences.edit().putString(VAIABLE_AIR_REMOTE_STATE, null).apply();
            airStates = JSON.parseObject(stateStr, new TypeReference<Map<String, AcState>>() {
            });
            if (airStates != null) {
                Map<String, AcState> airNewMap = new HashMap<String, AcState>();
                Iterator<String> iterator = airStates.keySet().iterator();

                // getScenes loads rooms from the database when needed, because the migration must
                // know which rooms hold each remote. This local list hides the field of the same
                // name.
                List<Room> scenes = getInstance().getScenes();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // When no scenes exist at all, every old entry is dropped by the migration.
                    if (scenes != null && !scenes.isEmpty()) { //旧版本的KEY不含场景号，需要按场景重新生成
                        for (Room scene : scenes) {
                            List<String> remoteIds = scene.getRemote_ids();
                            if (remoteIds != null && remoteIds.size() > 0) {
                                // A remote listed in several rooms gets the same AcState object
                                // under each room key. For example, old key "r7" in rooms 0 and 3
                                // becomes "0_r7" and "3_r7". An old entry whose remote sits in no
                                // room's remote_ids is dropped.
                                if (remoteIds.contains(key)) { //包含属于这个场景下的空调key
                                    String keyNew = scene.getNo() + "_" + key; //重新构造键  new key= 场景号_遥控器ID
                                    airNewMap.put(keyNew, airStates.get(key));
                                }
                            }
                        }
                    }
                }

                airStates = airNewMap;
                // The migrated map is stored right away. The missing swing values below are
                // patched only in memory, so the stored copy receives them at the next
                // saveAirStates.
                sharedPreferences.edit().putString(VAIABLE_AIR_REMOTE_STATE_NEW, JSON.toJSONString(airStates)).apply();

                Iterator<AcState> iterator2 = airStates.values().iterator();
                while (iterator2.hasNext()) {
                    AcState acState = iterator2.next();
                    // A state saved without a horizontal swing value gets HOZ_OFF, so readers of
                    // getWind_hoz never see null.
                    if (null == acState.getWind_hoz()){
                        acState.setWind_hoz(HorizontalSwing.HOZ_OFF);
                    }
                }
            }
        } else {   // 获取新版本缓存
            String stateNewStr = sharedPreferences.getString(VAIABLE_AIR_REMOTE_STATE_NEW, null);
            if (stateNewStr != null && !stateNewStr.equals("")) {
                airStates = JSON.parseObject(stateNewStr, new TypeReference<Map<String, AcState>>() {
                });
                // 处理上下风向未设置的数据
                if (airStates != null) {
                    Iterator<AcState> iterator = airStates.values().iterator();
                    while (iterator.hasNext()) {
                        AcState acState = iterator.next();
                        if (null == acState.getWind_hoz()){
                            acState.setWind_hoz(HorizontalSwing.HOZ_OFF);
                        }
                    }
                }
            } else {
                // Nothing is stored yet, so the app starts with no states and getAirState or
                // createAirState fills the map on demand.
                airStates = new HashMap<String, AcState>();
            }
        }

        // Guards against a null parse result, so every caller can use airStates without its own
        // check.
        if (airStates == null) {
            airStates = new HashMap<String, AcState>();
        }
    }

    /**
     * True once fillSceneRemoteData has run at least once.
     */
    public boolean isScenesFilled() {
        return scenesFilled;
    }

    /**
     * 返回当前场景下所有带有红外信号的遥控器
     * @return
     */
    public List<Remote> getIrRemotesInScene() {
        // Returns null, not an empty list, while the scenes field is null or empty; this check
        // does not load scenes itself. Otherwise the returned list may still be empty.
        List<Remote> remotes = null;
        if(scenes != null && scenes.size() != 0){
             remotes = new ArrayList<Remote>();
        }else{
            return remotes;
        }

        Room scene = getCurrentScene();
        if (scene != null && scene.getRemotes() != null) {
            Iterator<Remote> iterator = scene.getRemotes().iterator();
            while (iterator.hasNext()) {
                Remote remote = iterator.next();
                // Only remotes of type 1 or 4 qualify. The break adds a remote once, at its first
                // key of type 800 that carries infrared, however many such keys it has.
                if(remote!=null && (remote.getType() == 1 || remote.getType() == 4) && remote.getKeys() != null){
                    //只加入含有类型为800且有红外信号按键的遥控器
                    Iterator<RemoteKey> irIt = remote.getKeys().iterator();
                    while (irIt.hasNext()) {
                        RemoteKey key = irIt.next();
                        if (key != null && key.getType() == 800
                                && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                            remotes.add(remote);
                            break;
                        }
                    }
                }
            }
        }

        return remotes;
    }

    public Remote getLastUsedRemote() {
        // The in-memory value wins. Otherwise the ID stored by setLastUsedRemote is resolved
        // through findRemoteById on every call, without caching, so the result is null while the
        // scenes are unloaded or no longer hold that ID.
        if (lastUsedRemote == null) {
            String last_used_remote_id = AppPreferences.getInstance().getPreferences("last_used_remote_id").getString("last_used_remote", null);
            if (last_used_remote_id != null) {
                return findRemoteById(last_used_remote_id);
            }
            return null;
        } else {
            return lastUsedRemote;
        }

    }

    /**
     * 把当前用户下所有场景中的遥控器全部返回
     * @return
     */
    public List<Remote> getAllRemotes() {
        // Builds a new flat list on each call, in scene order. A remote listed in two scenes
        // appears twice, remotes with a null ID are skipped, and the list is empty when the scenes
        // are not loaded, since this method does not load them.
        List<Remote> remotes = new ArrayList<Remote>();
        if (scenes != null) {
            Iterator<Room> iterator = scenes.iterator();
            while (iterator.hasNext()) {
                Room scene = iterator.next();
                if (scene != null && scene.getRemotes() != null) {
                    Iterator<Remote> iterator2 = scene.getRemotes().iterator();
                    while (iterator2.hasNext()) {
                        Remote remote = iterator2.next();
                        if (remote != null && remote.getId() != null) {
                            remotes.add(remote);
                        }
                    }
                }
            }
        }

        return remotes;
    }

    public List<Remote> getAirRemotes() {
        List<Remote> airRemotes = new ArrayList<Remote>();
        // A filter over getAllRemotes, so duplicates across scenes carry through to this list too.
        Iterator<Remote> iterator = getAllRemotes().iterator();
        while (iterator.hasNext()) {
            Remote remote = iterator.next();
            if (isAirRemote(remote)) {
                airRemotes.add(remote);
            }
        }

        return airRemotes;
    }

    public boolean isAirRemote(Remote remote) {
        // Both conditions are required: type 2 with layout 20 is an air remote, but type 2 with
        // layout 21 is not.
        return remote != null
                && remote.getType() == 2
                && remote.getLayout_id() == 20;
    }

    public void setDisplayedRemote(Remote displayedRemote) {
        this.displayedRemote = displayedRemote;
    }

    /**
     * 判断遥控器是否含有类型为870的按键
     *
     * @param remote 需要判断的遥控器
     * @return true：遥控器存在类型为870的按键
     */
    public boolean hasKeyType870(Remote remote) {
        // Stops at the first key of type 870; a null remote or a null key list gives false.
        if (remote == null || remote.getKeys() == null) {
            return false;
        }
        Iterator<RemoteKey> irt = remote.getKeys().iterator();
        while (irt.hasNext()) {
            RemoteKey key = irt.next();
            if (key.getType() == 870) {
                return true;
            }
        }
        return false;
    }

    /**
     * 如果该遥控器是空调则获取它的状态，如果已经存在一个状态，则直接返回，反之则新建一个状态并放入map中
     *
     * @param remote
     * @return
     */
    public AcState getAirState(Remote remote) {
        AcState airState;
        // Yields null for a null remote, a remote without an ID or any remote that isAirRemote
        // rejects.
        if (remote == null || remote.getId() == null || !getInstance().isAirRemote(remote)) {
            airState = null;
        } else {
            if (airStates == null) {
                loadAirStates();
            }
            // getCurrentScene may load the scenes and may save a fallback scene number as a side
            // effect.
            Room room = getInstance().getCurrentScene(); //根据场景号获取空调状态
            // The lookup key is sceneNo_remoteId, so the same remote keeps a separate state in
            // each scene; with no room yet (a first start's match), under scene -1.
            airState = airStates.get((room == null ? -1 : room.getNo()) + "_" + remote.getId());
            // A miss creates a default AcState and stores it under the same key, so the next call
            // returns the same object. It reaches the preferences only at the next saveAirStates.
            if (airState == null && isAirRemote(remote)) {
                airState = createAirState(room, remote);
            }

        }

        return airState;
    }

    /**
     * 删除某个控制器在各个状态map中的状态，并发布相应的广播  判断当前界面是否需要刷新显示
     *
     * @param remote 需要删除的遥控器
     */
    public void deleteRemote(Remote remote) {
        // The UI is told about the deletion only when the scene on screen contains this remote,
        // matched by ID.
        boolean isNeedRefresh = false; //是否需要刷新当前界面显示

        Logger.d(TAG, "deleteRemoteStates.....01");
        if (displayedScene != null && containsRemote(displayedScene.getRemotes(), remote)) {
            Logger.d(TAG, "deleteRemoteStates.....02");
            isNeedRefresh = true;
        }
        Logger.w(TAG, "remote.getMachine=null? ,remote.getModel=null? " + (remote.getModel() == null));
        // Needs the scenes to be loaded and, for an air remote, airStates to be loaded as well.
        // The remote's state is removed under the key of every scene that lists it.
        if (getInstance().isAirRemote(remote)){
            Iterator<Room> iterator = scenes.iterator();
            while (iterator.hasNext()){
                Room scene = iterator.next();
                if (containsRemote(scene.getRemotes(), remote)) {
                    Logger.d(TAG, "deleteRemoteStates.....04");
                    String key = scene.getNo() + "_" + remote.getId();
                    airStates.remove(key);
                }
            }

        }

        // In each scene only the first entry with this ID is removed, and that scene's number is
        // broadcast. The break right after the removal stops the loop from advancing the iterator
        // over the changed list.
        Iterator<Room> iterator = scenes.iterator();
        while (iterator.hasNext()) {
            Room scene = iterator.next();
            if (containsRemote(scene.getRemotes(), remote)) {
                Logger.d(TAG, "clearCtrStates.....03");
                Iterator<Remote> iterator2 = scene.getRemotes().iterator();
                while (iterator2.hasNext()) {
                    Remote remote2 = iterator2.next();
                    String id = remote2.getId();
                    if (id.equals(remote.getId())) {
                        scene.getRemotes().remove(remote2);
                        broadcastSceneRefresh(scene.getNo());
                        break;
                    }
                }
            }
        }

        // The air state removals above are made lasting here, even when the remote was not an air
        // remote.
        saveAirStates();

        // The deleted ID is sent under two extra names on the controller refresh action; this
        // needs the Context from init.
        if (isNeedRefresh) {
            Logger.d(TAG, "clearCtrStates.....06");
            Intent intent = new Intent();
            intent.putExtra("intent_data_deleted_controller_id", remote.getId());
            intent.setAction("com.elnotra.broadcast.refrash_controllerActivity");
            intent.putExtra("deletedCtrId", remote.getId());
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * 更新遥控器列表
     *
     * @param remote 需要更新的遥控器
     */
    public void refreshEditedRemote(Remote remote) {
        Logger.d(TAG, "updateSceneRemote....................编辑信号后刷新内存数据。。。");
        // The remote's own ID is passed as the old ID, so the scene entry with that same ID is
        // replaced in place by this object.
        updateSceneRemote(remote.getId(), remote);
    }

    /**
     * 判断遥控器是否有协议大于0的按键
     *
     * @param remote
     * @return
     */
    public boolean hasProtocolKey(Remote remote) {
        boolean hasProtocol = false;
        // Only type 2 remotes with at least one key are checked; the answer becomes true at the
        // first key whose protocol is above 0.
        if (remote.getType() != 2 || remote.getKeys() == null || remote.getKeys().size() <= 0) {
            return hasProtocol;
        }
        Iterator<RemoteKey> iterator = remote.getKeys().iterator();
        while (iterator.hasNext()) {
            RemoteKey remoteKey = iterator.next();
            if (remoteKey.getProtocol() > 0) {
                hasProtocol = true;
                break;
            }
        }
        return hasProtocol;
    }

    public void setPreviousRemote(Remote previousRemote) {
        this.previousRemote = previousRemote;
    }

    public void setPendingRemote(Remote pendingRemote) {
        this.pendingRemote = pendingRemote;
    }

    /**
     * 从遥控器中移除宏按键、没有红外信号的按键以及部分特殊类型的按键
     *
     * @param remote
     */
    public void removeNonDiyKeys(Remote remote) {
        // Strips the remote's own key list in place, so callers see the change on the object they
        // passed in.
        if (remote == null || remote.getKeys() == null) {
            return;
        }

        // Walking from the end means that removing index i never shifts the lower indexes still to
        // be visited. For example, with [A type 1 with IR, B type 815 with IR, C type 5 without
        // IR], C goes first, then B, and only A stays.
        for (int i = remote.getKeys().size() - 1; i >= 0; i--) {
            RemoteKey key = remote.getKeys().get(i);
            if (key == null
                    || key.getType() == 2001
                    || key.getType() == 2002
                    || key.getType() == 2003) {
                remote.getKeys().remove(i);
            } else if (key.getInfrareds() == null || key.getInfrareds().size() == 0) {
                Logger.w(TAG, "remoteNoneDiyKeys........移除.key -》 key==null||key.getKeyType()==null||key.getInfrareds()==null||key.getInfrareds().size()==0");
                //移除掉一切空的按键
                remote.getKeys().remove(i);
            } else {
                int type = key.getType();
                // A key that does carry infrared is still removed when its type is one of these;
                // all other keys with infrared stay.
                if (type == -90
                        || type == 815
                        || type == 816
                        || type == 2001
                        || type == 2003
                        || type == 2002) {
                    Logger.w(TAG, "remoteNoneDiyKeys........移除.key -》 keyType==KeyType.memorykey....");
                    remote.getKeys().remove(i);
                }
            }
        }

    }

    /** The remote offers the hot (883) and cool (882) keys. */
    public boolean isExtraKeySupported(Remote remote) {
        if (remote == null || remote.getKeys() == null) {
            return false;
        }
        // Null keys are skipped, and the answer is true at the first key of type 882 or 883.
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && (key.getType() == 882 || key.getType() == 883)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the memory keys (types -100 to -90, 815, 816) that hold no infrared yet, and returns
     * the lowest position removed, or -1.
     */
    public int cleanMemoryKeys(Remote remote) {
        int position = -1;
        if (remote == null || remote.getKeys() == null) {
            return position;
        }
        // Because the walk goes downward, each index recorded is also the key's original index,
        // and the last one recorded is the lowest. For example, with keys at 0 to 4 where 1 and 3
        // are memory keys without infrared, 3 is removed and then 1, and 1 is returned.
        for (int i = remote.getKeys().size() - 1; i >= 0; i--) {
            RemoteKey key = remote.getKeys().get(i);
            // A null key counts as type 0 and is kept, as is any memory key that already holds
            // infrared.
            int type = key == null ? 0 : key.getType();
            if (key != null && ((type >= -100 && type <= -90) || type == 815 || type == 816)
                    && (key.getInfrareds() == null || key.getInfrareds().size() == 0)) {
                remote.getKeys().remove(i);
                position = i;
            }
        }
        return position;
    }

    /** The key group the DIY screen has expanded. */
    public void setActiveGroup(int activeGroup) {
        this.activeGroup = activeGroup;
    }

    /**
     * Holds -1 until setActiveGroup is called.
     */
    private int activeGroup = -1;

    /** Drops the last search result when it is this remote, so the next lookup reads the scenes. */
    public void removeSearchedRemote(String id) {
        // Matches by ID; for any other ID the cache is left as it is.
        if (searchedRemote != null && searchedRemote.getId() != null && searchedRemote.getId().equals(id)) {
            searchedRemote = null;
        }
    }

    public void addRemoteToCurrentScene(Remote remote) {
        // getCurrentScene may fall back to the first scene. If it returns null, addRemoteToScene
        // returns without doing anything.
        Room scene = getInstance().getCurrentScene();
        addRemoteToScene(remote, scene);
    }

    public void removeRemote(Remote remote) {
        // Does nothing when no scenes are loaded or the remote has no ID.
        if (scenes == null || scenes.size() == 0) {
            return;
        }

        if (remote == null || remote.getId() == null) {
            return;
        }

        Logger.w(TAG, "removeRemote..........remote.name = " + remote.getName());
        Iterator<Room> iterator = scenes.iterator();
        // Removes the first entry with this ID from every scene that holds it. The break stops the
        // loop from iterating further over the list it just changed.
        while (iterator.hasNext()) {
            Room scene = iterator.next();
            if (scene == null || scene.getRemotes() == null) {
                continue;
            }

            Iterator<Remote> iterator2 = scene.getRemotes().iterator();
            while (iterator2.hasNext()) {
                Remote remote2 = iterator2.next();
                if (remote2 == null || remote2.getId() == null) {
                    continue;
                }

                if (remote2.getId().equals(remote.getId())) {
                    scene.getRemotes().remove(remote2);
                    Logger.e(TAG, "removeRemote...........在场景 -> " + scene.getName() + " 中找到要删除的遥控器 -> " + remote2.getName());
                    break;
                }
            }

            Logger.w(TAG, "removeRemote...........场景 -> " + scene.getName() + " 中  还有  " + scene.getRemotes().size() + " 个遥控器");
        }

        // Air states are not touched, no broadcast is sent and nothing is saved here. The search
        // cache is dropped so findRemoteInScenes cannot return the removed remote.
        IControlApplication.getInstance().removeRoomConfig();
        searchedRemote = null;
    }

    /**
     * Stores the remote ID under its type as the key, such as "2", which getLastUsedRemoteByType
     * reads, and under "last_used_remote", which getLastUsedRemote reads. A null remote clears
     * every entry in these preferences.
     */
    public void setLastUsedRemote(Remote remote) {
        // Each remote type keeps its own last ID, so storing a type 2 remote overwrites only the
        // "2" entry and the shared "last_used_remote" entry.
        SharedPreferences appPrefs = AppPreferences.getInstance().getPreferences("last_used_remote_id");
        try {
            if (remote == null) {
                appPrefs.edit().clear().apply();
            } else {
                appPrefs.edit().putString(remote.getType() + "", remote.getId()).putString("last_used_remote", remote.getId()).apply();
            }

            // The field is updated only after the preferences were written. If writing throws, the
            // exception is printed and the old in-memory value stays.
            lastUsedRemote = remote;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据遥控器类型，返回对应的状态类型
     *
     * @param remote 需要判断的遥控器
     * @return 0、1、2、3 四种状态类型
     */
    public int getRemoteStateType(Remote remote) {
        // Any type other than 2 gives 0, and a type 2 remote without keys gives 3. The first key
        // with a protocol above 0 decides between 1 for an air remote and 2 for any other.
        int type = 0;
        if (remote.getType() == 2) {
            if (remote.getKeys() == null || remote.getKeys().size() == 0) {
                type = 3;
            } else {
                Iterator<RemoteKey> iterator = remote.getKeys().iterator();
                //有协议大于0的按键时，按是否为空调遥控器区分
                while (iterator.hasNext()) {
                    RemoteKey remoteKey = iterator.next();
                    if (remoteKey.getProtocol() > 0) {
                        type = getInstance().isAirRemote(remote) ? 1 : 2;
                        return type;
                    }
                }
                // Without a protocol key, a single infrared with a func above 0 anywhere gives 3,
                // and otherwise the result is 2. For example, a type 2 remote whose keys have no
                // protocol but one infrared with func 1 yields 3.
                for (RemoteKey key: remote.getKeys()) {
                    if (key.getInfrareds() != null && !key.getInfrareds().isEmpty()){
                        for (int i = 0; i < key.getInfrareds().size(); i++) {
                            Infrared infrared = key.getInfrareds().get(i);
                            if (infrared.getFunc() > 0){
                                return 3;
                            }
                        }
                    }
                }

                type = 2;
            }
        }
        return type;
    }

    public boolean isRemoteUsable(Remote remote) {
        // Rejects null remotes, state type 3 and any remote for which isUei is true.
        return remote != null && getInstance().getRemoteStateType(remote) != 3 && !remote.isUei();
    }

    public void setScenes(List<Room> scenes) {
        // Replaces the list without filling it and without touching scenesFilled, displayedScene,
        // displayedRemote or the search cache.
        if (pendingIds != null) {
            pendingIds.clear();
        }

        this.scenes = scenes;
    }

    public RemoteCommand buildSendRemote(Context context, Remote remote, int positin, List<KeyItem> list) {
        // Returns null when the remote has no ID or no keys, so callers must handle a missing
        // command.
        if (remote == null || remote.getId() == null || remote.getKeys() == null || remote.getKeys().size() == 0) {
            return null;
        }

        RemoteCommand r = new RemoteCommand();

        r.position = positin;
        r.id = remote.getId();
        r.name = remote.getName() == null ? RemoteUtils.getRemoteName(remote) : remote.getName();
        r.type = remote.getType();
        r.stateType = getInstance().getRemoteStateType(remote);
        // The command takes the protocol of the first key whose protocol is above 0 and keeps its
        // default when no key has one.
        Iterator<RemoteKey> item_rks_iterator = remote.getKeys().iterator();
        while (item_rks_iterator.hasNext()) {
            RemoteKey remoteKey = item_rks_iterator.next();
            if (remoteKey.getProtocol() > 0) {
                r.protocol = remoteKey.getProtocol();
                break;
            }
        }

        List<KeyCommand> keys = new ArrayList<KeyCommand>();
        // Each item finds its key by ID. A match without infrared is skipped, and the continue
        // keeps looking for another key with that ID. Items with no usable key are dropped, so
        // r.keys can be shorter than the list.
        for (KeyItem keyItem : list) {
            //把每个按键的信息加入到遥控器命令里面
            Iterator<RemoteKey> rks_iterator = remote.getKeys().iterator();
            while (rks_iterator.hasNext()) {
                RemoteKey remoteKey = rks_iterator.next();
                if (keyItem.getKeyId() == remoteKey.getId()) {
                    if (remoteKey.getInfrareds() == null || remoteKey.getInfrareds().isEmpty()) {
                        //没有按键信号的话则继续往下查找
                        continue;
                    }

                    KeyCommand k = new KeyCommand();
                    k.position = keyItem.getPositon();
                    k.type = remoteKey.getType();

                    List<com.ixtetro.remote.entity.Infrared> remote_key_infras = remoteKey.getInfrareds();
                    // One InfraredCommand per infrared, in the key's own order, copying data,
                    // frequency, func, mark and key type.
                    InfraredCommand[] k_fs = new InfraredCommand[remote_key_infras.size()];
                    k.infrareds = k_fs;
                    InfraredCommand k_f;
                    com.ixtetro.remote.entity.Infrared infra;
                    for (int i = 0; i < k.infrareds.length; i++) {
                        infra = remote_key_infras.get(i);
                        k_f = new InfraredCommand();
                        k_fs[i] = k_f;
                        k_f.data = infra.getData();
                        k_f.freq = infra.getFreq();
                        k_f.func = infra.getFunc();
                        k_f.mark = infra.getMark();
                        k_f.key_type = infra.getKey_type();
                    }

                    keys.add(k);
                    break;
                }
            }
        }
        r.keys = keys.toArray(new KeyCommand[keys.size()]);
        // Encodes the finished command for a verbose log line before it is returned.
        Log.v("123456", AppUtils.bytesToString(IxtetroBlueStd.buildSendData(IControlApplication.getAppContext(), 0, 0, r)));
        return r;
    }
    /**
     * 将频道号各位对应按键所保存的红外信息拷贝给指定按键
     *
     * @param remoteCfg 搜索频道的遥控器配置
     * @param key       接收频道配置的按键
     * @param value     频道号
     */
    public void copyInfraredsToKey(Remote remoteCfg, RemoteKey key, int value) {
        // The list index becomes each copy's priority. For a multi-digit number the 805 key comes
        // first and gets priority 0, and the digit keys follow with 1, 2 and so on. A repeated
        // digit, as in 11, copies the same infrareds twice with different priorities.
        List<Integer> matchedChannelKeyTypes = getChannelKeyIds(value);

        for (int i = 0; i < matchedChannelKeyTypes.size(); i++) {
            int channelKeyType = matchedChannelKeyTypes.get(i);

            // remoteCfg.getKeys() is used without a null check, so the caller must pass a remote
            // that has a key list. Every key of the wanted type that carries infrared is copied,
            // not just the first.
            Iterator<RemoteKey> iterator = remoteCfg.getKeys().iterator();
            while (iterator.hasNext()) {
                RemoteKey other = iterator.next();
                if (other != null
                        && other.getType() == channelKeyType
                        && other.getInfrareds() != null
                        && other.getInfrareds().size() > 0) {
                    Iterator<Infrared> irs = other.getInfrareds().iterator();
                    while (irs.hasNext()) {
                        Infrared infrared = irs.next();
                        if (infrared == null || infrared.getData() == null) {
                            continue;
                        }

                        //拷贝一份信号，新的id，新的keyId以及新的优先级
                        Infrared ii = infrared.clone();
                        // Each clone gets a fresh ID from LocalIrDb and is pointed at the
                        // receiving key, so the copy never shares the source's identity.
                        ii.setId(LocalIrDb.nextId());
                        ii.setKey_id(key.getId());
                        ii.setPriority(i);

                        // Creates the target list on demand; the copies are appended after any
                        // infrared the key already holds.
                        if (key.getInfrareds() == null) {
                            List<Infrared> irs2 = new ArrayList<Infrared>();
                            key.setInfrareds(irs2);
                        }
                        key.getInfrareds().add(ii);
                    }
                }
            }
        }
    }

    /**
     * 将空调状态从旧的遥控器ID转移到新的遥控器ID下
     *
     * @param scene        所在场景
     * @param old_remoteId 更改之前的控制器ID
     * @param newRemoteId  更改之后的控制器ID
     */
    public void replaceAirRemoteId(Room scene, String old_remoteId, String newRemoteId) {
        // States must be loaded before the lookup, or the move below would act on an empty map.
        if (airStates == null) {
            loadAirStates();
        }

        Logger.d(TAG, "refrashAirRemoteState............old_remote_id=" + old_remoteId + ",new_controller_id=" + newRemoteId);
        // Moves the state only within the given scene and rewrites its remote_id. For example,
        // scene 3 moves "3_a" to "3_b", while other scenes keep their entries under the old ID.
        if (airStates.containsKey(scene.getNo() + "_" + old_remoteId)) {
            AcState acState = airStates.get(scene.getNo() + "_" + old_remoteId);
            acState.setRemote_id(newRemoteId);
            airStates.put(scene.getNo() + "_" + newRemoteId, acState);
            airStates.remove(scene.getNo() + "_" + old_remoteId);
        }

        Logger.v(TAG, "refrashAirRemoteState............保存刷新后的空调屏状态数据");
        // Saves the whole map even when nothing was moved.
        saveAirStates();
    }

    public Remote findRemoteById(String id) {
        // Does not load scenes; it returns the first remote with this ID in scene order, or null.
        if (id == null || scenes == null || scenes.size() == 0) {
            return null;
        }

        Iterator<Room> iterator = scenes.iterator();
        while (iterator.hasNext()) {
            Room room = iterator.next();
            if (room == null || room.getRemotes() == null || room.getRemotes().size() <= 0) {
                continue;
            }
            Iterator<Remote> iterator2 = room.getRemotes().iterator();
            while (iterator2.hasNext()) {
                Remote remote = iterator2.next();
                if (remote != null && remote.getId() != null) {
                    if (remote.getId().equals(id)) {
                        return remote;
                    }
                }
            }
        }
        return null;
    }

    public boolean containsRemote(List<Remote> list, Remote remote) {
        // Matches by ID only, so two different objects with the same ID count as contained. Null
        // entries are skipped.
        if (remote == null || remote.getId() == null || list == null) {
            return false;
        }

        Iterator<Remote> iterator = list.iterator();
        while (iterator.hasNext()) {
            Remote rm = iterator.next();
            if (rm != null) {
                if (rm.getId().equals(remote.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setSceneSwitching(boolean b) {
        sceneSwitching = b;
    }

    public void addRemoteToScene(Remote remote, Room scene) {
        Logger.d(TAG, "addRoomCfgRemoteInScene.............添加电视配置遥控到场景......roomRemote = " + remote);
        // Requires a scene with a non-negative number and loaded, non-empty scenes; anything else
        // makes the call do nothing.
        if (remote == null || remote.getId() == null || scene == null || scene.getNo() < 0 || scenes == null || scenes.size() <= 0) {
            return;
        }

        boolean find = false;
        Iterator<Room> iterator = scenes.iterator();
        while (iterator.hasNext()) {
            Room scene2 = iterator.next();
            // Only the first listed scene with the same number is searched for the ID. The remote
            // is then added to the scene object passed in, not to that list entry.
            if (scene2 == null || scene2.getRemotes() == null || scene2.getNo() != scene.getNo()) {
                continue;
            }
            Iterator<Remote> iterator2 = scene2.getRemotes().iterator();
            while (iterator2.hasNext()) {
                Remote remote2 = iterator2.next();
                if (remote2 != null && remote2.getId() != null) {
                    if (remote2.getId().equals(remote.getId())) {
                        find = true;
                        break;
                    }
                }
            }

            //如果找到列表中存在该遥控器则不增加直接返回
            if (find) {
                return;
            }
            //只检查第一个场景号相同的场景
            break;
        }

        if (!find) {
            Logger.w(TAG, "addRoomCfgRemoteInScene............未找到，则添加到再用场景中");
            // Creates the list first, so the scene has a remote list before addRemoteToRoom is
            // called.
            if (scene.getRemotes() == null) {
                scene.setRemotes(new ArrayList<Remote>());
            }

            // After the room write, the remote's key positions and default positions are filled by
            // the database manager.
            sceneEditor.addRemoteToRoom(remote, scene);
            remoteStore.fillKeyPositions(remote);
            remoteStore.fillDefaultPositions(remote);
        }
    }

    /**
     * 保存空调状态并清空单例中缓存的数据
     */
    public void clean() {
        Logger.e(TAG, "#################################################################");
        Logger.e(TAG, "#####################  clean .....保存信息    ##############################");
        Logger.e(TAG, "#################################################################");

        Logger.i(TAG, "save air state.....");
        // Saving before the map is dropped keeps any state changed in memory. After this,
        // getScenes reloads rooms from the database and the air states reload on the next access.
        saveAirStates();

        Logger.i(TAG, "save scenes infos.....");

        Logger.i(TAG, "clear variables .....");
        Logger.d(TAG, "clear......清空场景数据....");
        if (scenes != null) {
            Logger.i(TAG, "clear......this.mScenes.clear()");
            scenes = null;
        }
        // searchedRemote, lastUsedRemote, pendingRemote, mContext and scenesFilled survive clean.
        displayedRemote = null;
        displayedScene = null;
        if (pendingIds != null) {
            pendingIds.clear();
            pendingIds = null;
        }

        Logger.d(TAG, "clear......清空空调状态数据....");
        if (airStates != null) {
            Logger.i(TAG, "clear......this.airMap.clear()");
            airStates.clear();
            airStates = null;
        }


        statesLoaded = false;
        initialized = false;

        Logger.d(TAG, "clean end.....");
    }

    public AcState createAirState(Room scene, Remote remote) {

        if (remote == null) return null;
        AcState airState = new AcState(remote);

        // Loading before the put keeps the stored states; otherwise a later lazy load would
        // replace the map and lose this new entry.
        if (airStates == null) {
            loadAirStates();
        }
        // Uses the same -1 fallback for a missing scene as getAirState, and overwrites any state
        // already stored under that key. Nothing is saved here.
        airStates.put((scene == null ? -1 : scene.getNo()) + "_" + remote.getId(), airState);

        return airState;
    }

    /**
     * A saved air conditioner remote starts from a fresh screen state in its room, which is then
     * stored with the others.
     */
    public void updateRoomAirRemote(Room room, Remote remote) {
        // Any existing state for this room and remote is replaced by a fresh one, and then the
        // whole map is written.
        createAirState(room, remote);
        saveAirStates();
    }

    /**
     * 在各场景中用新的遥控器替换旧id对应的遥控器，并更新场景
     *
     * @param old_remote_id 老控制器id
     * @param diyRemote     DIY遥控器对象
     */
    public void updateSceneRemote(String old_remote_id, Remote diyRemote) {
        Logger.d(TAG, "updateSceneRemote.........old_remote_id=" + old_remote_id + ",diyRemote.id = " + diyRemote.getId() + ",remote.name=" + diyRemote.getName());

        // Needs the scenes to be loaded. Relies on each room's remote_ids and getRemotes lists
        // sharing indexes, since position i is changed in both.
        Iterator<Room> iterator = scenes.iterator();

        while (iterator.hasNext()) {
            Room room = iterator.next();
            List<String> remote_ids = room.getRemote_ids();
            if (remote_ids != null) {
                int size = remote_ids.size();
                for (int i = 0; i < size; i++) {
                    String remoteId = remote_ids.get(i);
                    if (remoteId.equals(old_remote_id)) {
                        room.getRemote_ids().set(i, diyRemote.getId());
                        // The old object receives the new uploaded flag before it is swapped out;
                        // only the first matching position in each room is replaced.
                        room.getRemotes().get(i).setUploaded(diyRemote.isUploaded());
                        room.getRemotes().set(i, diyRemote);
                        break;
                    }
                }
            }

            // Every room is written back, whether or not it held the old ID.
            sceneEditor.updateRoom(room);
        }

    }

    public Remote findRemoteInScenes(String id) {
        if (id == null) {
            return null;
        }

        Remote findOne = null;

        // The cache is checked first, and a hit also becomes the displayed remote.
        if (searchedRemote != null && searchedRemote.getId() != null && searchedRemote.getId().equals(id)) {
            findOne = searchedRemote;
            displayedRemote = searchedRemote;
            return findOne;
        } else {
            // With the scenes unloaded this returns null and leaves displayedRemote untouched.
            if (scenes == null) return findOne;
            Iterator<Room> iterator = scenes.iterator();
            while (iterator.hasNext()) {
                Room sc = iterator.next();
                if (sc == null || sc.getRemotes() == null) {
                    continue;
                }
                Iterator<Remote> iterator2 = sc.getRemotes().iterator();
                while (iterator2.hasNext()) {
                    Remote remote = iterator2.next();
                    // The break only leaves the current scene, so when several scenes hold this ID
                    // the last one scanned wins.
                    if (remote != null && remote.getId().equals(id)) {
                        findOne = remote;
                        searchedRemote = findOne;
                        break;
                    }
                }
            }
        }

        //未找到时返回上一次查找到的遥控器
        displayedRemote = searchedRemote;
        // On a miss searchedRemote is unchanged: it is null, or a cached remote whose ID differs
        // from the requested one, and that value becomes the displayed remote.
        return searchedRemote;
    }

    public boolean hasRemoteWithId(String id) {
        // Does not load scenes, so it answers false until they are loaded.
        if (scenes == null || scenes.size() <= 0) {
            return false;
        }

        Iterator<Room> iterator = scenes.iterator();
        while (iterator.hasNext()) {
            Room scene = iterator.next();
            if (scene == null || scene.getRemotes() == null) {
                continue;
            }

            Iterator<Remote> iterator2 = scene.getRemotes().iterator();
            while (iterator2.hasNext()) {
                Remote remote = iterator2.next();
                if (remote != null && remote.getId() != null) {
                    if (remote.getId().equals(id)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void removeRemoteFromScene(Room scene, Remote remote) {
        // Removes the remote from this one scene only, then clears the room config and the search
        // cache as removeRemote does.
        if (scene != null && scene.getRemotes() != null && remote != null) {
            scene.getRemotes().remove(remote);

            IControlApplication.getInstance().removeRoomConfig();
            searchedRemote = null;
        }
    }

    public void setDisplayedScene(Room scene) {
        this.displayedScene = scene;
    }

    public Remote getDisplayRemote(Room scene) {
        // A scene that has remote IDs but no remote objects gets them loaded one by one from the
        // database; IDs that fail to load are skipped.
        if ((scene == null || (scene.getRemotes() == null || scene.getRemotes().size() == 0))) {

            if (scene != null && (scene.getRemote_ids() != null && scene.getRemote_ids().size() > 0)) {
                List<Remote> remoteList = new ArrayList<Remote>();
                for (String id : scene.getRemote_ids()) {
                    Remote remote = DataBaseManager.getInstance().loadRemote(id);
                    if (remote != null) {
                        remoteList.add(remote);
                    }
                }
                scene.setRemotes(remoteList);
            } else {
                Logger.w(TAG, "getDisplayRemote............scene==null||scene.getRemotes()==null||scene.getRemotes().size()==0");
                displayedRemote = null;
                return null;
            }
        }

        // All the IDs failed to load; this path returns null and leaves displayedRemote as it was.
        if (scene.getRemotes().size() == 0) {
            return null;
        }
        // The remote remembered for this room number is preferred when it is still in the room.
        String last_remote_id = IControlApplication.getInstance().getRemoteIdForRoom(scene.getNo());

        Remote remote = null;
        if (last_remote_id != null) {
            Iterator<Remote> iterator = scene.getRemotes().iterator();
            while (iterator.hasNext()) {
                remote = iterator.next();
                if (remote == null || remote.getId() == null) {
                    continue;
                }
                if (remote.getId().equals(last_remote_id)) {
                    displayedRemote = remote;
                    return remote;
                }
            }
        }

        Logger.d(TAG, "getDisplayRemote............return scene.getRemotes().get(0)");
        // Otherwise the first remote is shown and saved as the room's remote. For example, room 2
        // with remembered ID "x" missing shows its first remote and saves that remote's ID for
        // room 2.
        remote = scene.getRemotes().get(0);
        displayedRemote = remote;
        IControlApplication.getInstance().saveRoomId(scene.getNo(), remote.getId());
        IControlApplication.getInstance().saveDisplayedRemoteType(0);

        displayedRemote = remote;
        return remote;

    }

    public Remote getLastUsedRemoteByType(Integer type) {
        // The key is the type's decimal text, as setLastUsedRemote wrote it, so type 2 reads "2".
        // The ID is resolved against loaded scenes only.
        String id = AppPreferences.getInstance().getPreferences("last_used_remote_id").getString(type + "", null);
        if (id != null) {
            return findRemoteById(id);
        }
        return null;
    }

    public void addMacroKey(RemoteKey macroKey) {
        // Adds the key in memory only, to the first remote in each scene whose ID equals the key's
        // remote_id. The ID check keeps a remote that is listed in several scenes from getting the
        // key twice.
        if (scenes != null) {
            Logger.d(TAG, "addMacroKey...........mScenes.size = " + scenes.size());
            Iterator<Room> iterator = scenes.iterator();
            while (iterator.hasNext()) {
                Room scene = iterator.next();
                if (scene != null && scene.getRemotes() != null) {
                    Logger.v(TAG, "addMacroKey..........remotes.size = " + scene.getRemotes().size());
                    Iterator<Remote> iterator2 = scene.getRemotes().iterator();
                    while (iterator2.hasNext()) {
                        Remote remote = iterator2.next();
                        if (remote == null || remote.getId() == null) {
                            continue;
                        }

                        if (remote.getId().equals(macroKey.getRemote_id())) {
                            if (remote.getKeys() == null) {
                                remote.setKeys(new ArrayList<RemoteKey>());
                            }
                            Logger.e(TAG, "addMacroKey...........找到目标遥控器，添加收藏按钮.......scene.name = " + scene.getName() + ",remote.id = " + remote.getId() + ",macroKey.getController_id = " + macroKey.getRemote_id());
                            Iterator<RemoteKey> irt = remote.getKeys().iterator();
                            boolean found = false;
                            while (irt.hasNext()) {
                                RemoteKey irtk = irt.next();
                                if (irtk != null && irtk.getId() == macroKey.getId()) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                remote.getKeys().add(macroKey);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据场景号查找场景，场景未加载时先从数据库加载
     */
    public Room getSceneById(int scene_id) {
        // Loads and fills the scenes on first use, exactly as getScenes does.
        Room scene = null;
        if (scenes == null) {
            scenes = DataBaseManager.getInstance().loadSceneRemotes();
            fillSceneRemoteData();
        }

        if (scenes == null) {
            return null;
        }
        Logger.w(TAG, "getSceneIndexBy_Id.........userScenes.size=" + scenes.size() + ",scene_id = " + scene_id);
        Iterator<Room> iterator = scenes.iterator();
        while (iterator.hasNext()) {
            scene = iterator.next();
            Logger.d(TAG, "getSceneIndexBy_Id.....scene=" + scene + ".....scene.getId=" + scene.getNo());
            // Matches the scene number, not a database ID; a number that is not found gives null.
            if (scene.getNo() == scene_id) {
                return scene;
            }
        }
        return null;
    }

    public int mapRemoteType(int t) {
        // For example, 1 maps to 1, 2 maps to 3, 5, 10 and 11 map to 2, and any other value such
        // as 7 maps to 4.
        switch (t) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 10:
            case 11:
            case 5:
                return 2;
            default:
                return 4;
        }
    }

    public void init(Context context) {
        // Keeps the loaded scenes but drops the air map, so the next state access reads it again
        // from the preferences.
        this.mContext = context;
        statesLoaded = false;
        sceneSwitching = false;

        displayedRemote = null;
        displayedScene = null;

        airStates = null;
        initialized = false;

    }

    public void reloadScenes() {
        int sceneId = IControlApplication.getInstance().getDisplayedSceneId();
        // Passes the remembered remote ID of the displayed scene to the store. The new list is not
        // filled here, and scenesFilled keeps its value.
        scenes = remoteStore.loadScenes(IControlApplication.getInstance().getRemoteIdForRoom(sceneId));
    }

    public void refreshEmptyUserDiys() {
        Logger.d(TAG, "refrashEmptyUserDIYs............");
        // Pending IDs are cleared before the store refreshes the remotes.
        clearPendingIds();
        remoteStore.refreshRemotesAfterLogin();
    }

    /**
     * Loads scenes lazily and fills them, as getSceneById does (the rooms screen opens once they are).
     */
    public List<Room> getScenes() {
        if (scenes == null) {
            scenes = DataBaseManager.getInstance().loadSceneRemotes();
            fillSceneRemoteData();
        }
        // Returns the cached list itself, so changes a caller makes to it change the shared data.
        return scenes;
    }

    public Remote getDisplayedRemote() {
        // Only logs and returns the field; it never picks a remote, which getDisplayRemote does.
        if (displayedRemote == null) {
            Logger.e(TAG, "getDisplayedRemote..............displayedRemote=null");
        } else {
            Logger.d(TAG, "getDisplayedRemote..............displayedRemote=" + displayedRemote.getName());
        }
        return displayedRemote;
    }

    public Room getDisplayedScene() {
        return displayedScene;
    }

    public boolean isSceneSwitching() {
        return sceneSwitching;
    }

    public boolean isStatesLoaded() {
        return statesLoaded;
    }

    public void saveAirStates() {//保存所有的空调状态到缓存
        Logger.v(TAG, "write the changed air_states into  sharedPreferences");
        // Does nothing while the map is null, for example after clean or before any load, so
        // calling it early cannot erase the stored states.
        if (airStates != null) {
            SharedPreferences.Editor editor = preferenceManager.getDefaultPreferences().edit();
            Logger.d(TAG, "writeAirControllerStates............airMap.size=" + airStates.size());
            editor.putString(VAIABLE_AIR_REMOTE_STATE_NEW, JSON.toJSONString(airStates));
            editor.apply();
        }
    }


    public void ensureStatesLoaded() {//确保空调状态已经加载
        // loadAirStates replaces the map, so unsaved changes made after a lazy load are lost if
        // this runs while the flag is still false; call it before editing states.
        if (!statesLoaded || airStates == null) {
            statesLoaded = true;
            loadAirStates();
            Logger.i(TAG, "所有状态加载完成！");
        }
    }

    public RemoteCategoryBase findMatchingRemote() {  //按筛选条件查找第一个匹配的遥控器
        RemoteCategoryBase bestMatch = null;

        // With no scenes there is nothing to match, and the shown scene is cleared.
        if (scenes == null || scenes.size() == 0) {
            displayedScene = null;
            return null;
        }

        // Each filter comes from SceneState, and an empty or null filter is ignored.
        String roomName = SceneState.getScene();
        String categoryName = SceneState.getType();
        String modelName = SceneState.getModel();
        String brandName = SceneState.getBrand();

        Iterator<Room> iterator = scenes.iterator();
        while (iterator.hasNext()) {
            Room room = iterator.next();

            if (room != null && room.getRemotes() != null) {
                Iterator<Remote> iterator2 = room.getRemotes().iterator();
                while (iterator2.hasNext()) {
                    Remote remote = iterator2.next();
                    // bestMatch always holds the remote being tested, so the value returned is the
                    // remote that matched.
                    bestMatch = remote;
                    boolean matchRemote = true;

                    // The display name is split at spaces: the first word is the brand and the
                    // second the category. For example, "Foo Tv" gives brand "Foo" and category
                    // "Tv". A one-word name keeps an empty category.
                    String brandAndModel = RemoteUtils.getRemoteNameWithoutModel(remote);
                    String brand = "";
                    String category = "";
                    try {
                        brand = brandAndModel.split(" ")[0];
                        category = brandAndModel.split(" ")[1];
                    } catch (Exception e) {
                        Logger.w(TAG, "没法分割品牌和类型" + brandAndModel);
                    }
                    if (roomName != null && roomName.length() > 0) {
                        matchRemote = room.getName().contains(roomName);
                    }
                    // The category filter applies only when both sides are non-empty, so a remote
                    // whose category could not be parsed passes it.
                    if (categoryName != null && categoryName.length() > 0 && category != null && category.length() > 0) {
                        if (matchRemote && category.contains(categoryName)) {
                            matchRemote = true;
                        } else {
                            matchRemote = false;
                        }
                    }

                    if (brandName != null && brandName.length() > 0 && brand != null && brand.length() > 0) {
                        if (matchRemote && brand.contains(brandName)) {
                            matchRemote = true;
                        } else {
                            matchRemote = false;
                        }
                    }

                    if (modelName != null && modelName.length() > 0) {
                        // The model filter is applied to every remote whenever modelName is
                        // non-empty; a remote without a model does not match.
                        if (matchRemote && remote.getModel() != null && remote.getModel().contains(modelName)) {
                            matchRemote = true;
                        } else {
                            matchRemote = false;
                        }
                    }

                    // The first remote to pass every filter wins; its scene and remote become the
                    // shown ones and the scene number is saved.
                    if (matchRemote) {
                        displayedScene = room;
                        displayedRemote = remote;
                        IControlApplication.getInstance().saveDisplayedSceneId(displayedScene.getNo());
                        return bestMatch;
                    }
                }
            }

            if (room != null) {
                // Network remotes of a room are tried after its IR remotes. Only the room and
                // brand filters apply to them, the name acts as the brand, and displayedRemote is
                // not set.
                List<NetworkRemote> netRemotes = OttWifiRemoteUtils.getRemotesOfScene(room);
                if (netRemotes != null && netRemotes.size() > 0) {
                    Iterator<NetworkRemote> iterator2 = netRemotes.iterator();
                    while (iterator2.hasNext()) {
                        NetworkRemote wifiRemote = iterator2.next();
                        bestMatch = wifiRemote;
                        boolean matchRemote = true;

                        if (roomName != null && roomName.length() > 0) {
                            matchRemote = room.getName().contains(roomName);
                        }

                        String brand = wifiRemote.getName();

                        {
                            if (brandName != null && brandName.length() > 0 && brand != null && brand.length() > 0) {
                                if (matchRemote && brand.contains(brandName)) {
                                    matchRemote = true;
                                } else {
                                    matchRemote = false;
                                }
                            }
                        }

                        if (matchRemote) {
                            displayedScene = room;
                            IControlApplication.getInstance().saveDisplayedSceneId(displayedScene.getNo());
                            return bestMatch;
                        }
                    }
                }
            }
        }

        // When nothing matches, displayedScene keeps its previous value.
        return null;

    }

    public Room getCurrentScene() {

        // getScenes loads the scenes only when the field is null, so an empty list from the
        // database stays empty and the next check returns null.
        if (scenes == null || scenes.size() == 0) {
            getInstance().getScenes();
            Logger.w(TAG, "getDisplayScene............userScenes==null||userScenes.size()==0");
        }

        if (scenes == null || scenes.size() == 0) {
            Logger.w(TAG, "getDisplayScene............userScenes==null||userScenes.size()==0");
            displayedScene = null;
            return null;
        }

        int last_scene_id = IControlApplication.getInstance().getDisplayedSceneId();
        Logger.d(TAG, "getDisplayScene............last_scene_id = " + last_scene_id);
        // A negative remembered number skips the search and goes straight to the fallback.
        if (last_scene_id >= 0) {
            Iterator<Room> iterator = scenes.iterator();
            while (iterator.hasNext()) {
                Room scene = iterator.next();
                Logger.v(TAG, "getDisplayScene.......scene=" + scene + ".....scene = " + scene.getNo());
                if (scene.getNo() == last_scene_id) {
                    displayedScene = scene;
                    return displayedScene;
                }
            }
        }

        Logger.d(TAG, "getDisplayScene............return userScenes.get(0);");
        // A remembered number not in the list falls back to the first scene and saves it. For
        // example, remembered 5 with scenes 0 and 1 selects and saves 0.
        displayedScene = scenes.get(0);
        IControlApplication.getInstance().saveDisplayedSceneId(displayedScene.getNo());
        return displayedScene;
    }

    public void clearPendingIds() {
        if (pendingIds != null) pendingIds.clear();
    }

    public Remote getCurrentRemote() {
        // Can load scenes and remotes and save fallback scene and remote IDs along the way.
        return getDisplayRemote(getCurrentScene());
    }

    public Remote getPendingRemote() {
        return pendingRemote;
    }

    /**
     * 填充场景中遥控器的数据，并输出填充后的遥控器数据情况
     */
    public void fillSceneRemoteData() {
        // The store fills the remotes; the rest is logging, and scenesFilled is set even when
        // scenes is null.
        remoteStore.fillSceneRemoteData(scenes);

        Logger.e(TAG, "fillSceneRemoteDate...........................#################################..............");
        Logger.e(TAG, "fillSceneRemoteDate...........................填充过后，内存中的遥控器数据情况..............");
        Logger.e(TAG, "fillSceneRemoteDate...........................#################################..............");
        if (scenes == null) {
            Logger.e(TAG, "fillSceneRemoteDate............@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@......mScenes = null");
        } else {
            Logger.d(TAG, "fillSceneRemoteDate..................mScenes.size = " + scenes.size());
            Iterator<Room> iterator = scenes.iterator();
            while (iterator.hasNext()) {
                Room scene = iterator.next();
                if (scene == null || scene.getRemotes() == null) {
                    continue;
                }

                Logger.w(TAG, "fillSceneRemoteDate..................sc.remotes.size = " + scene.getRemotes().size());

                Iterator<Remote> iterator2 = scene.getRemotes().iterator();
                while (iterator2.hasNext()) {
                    Remote remote = iterator2.next();
                    if (remote == null || remote.getKeys() == null) {
                        Logger.w(TAG, "fillSceneRemoteDate.................remote==null||remote.keys==null||remote.keys.size = 0");
                        continue;
                    }
                    Logger.w(TAG, "fillSceneRemoteDate..................remote.keys.size = " + remote.getKeys().size());
                }
            }

            Logger.i(TAG, "fillSceneRemoteDate...........................#################################..............");
            Logger.i(TAG, "fillSceneRemoteDate...........................#################################..............");

        }
        scenesFilled = true;
        Logger.i(TAG, "fillSceneRemoteDate..........................填充场景，遥控器数据完成.............");
    }

    private void broadcastSceneRefresh(int scene_id) {
        // Needs the Context from init and sends the scene number as the "scene_id" extra.
        Intent intent = new Intent();
        intent.putExtra("scene_id", scene_id);
        intent.setAction("com.elnotra.broadcast.refrash_scene_info_txtview");
        mContext.sendBroadcast(intent);
        Logger.i(TAG, "发送刷新场景信息textview的广播,scene_id = " + scene_id);
    }

    /**
     * 按频道号的各位数字生成待发送的按键类型，如果是多位数则在前面加入805类型的按键
     *
     * @param programNo 频道号
     * @return 待发送的按键类型列表
     */

    private List<Integer> getChannelKeyIds(int programNo) {
        // A number with more than one digit starts with 805; a single digit gives only that digit.
        // Each digit is used directly as a key type, so copyInfraredsToKey looks for keys whose
        // type equals the digit.
        List<Integer> keyIds = new ArrayList<>();

        List<Integer> digits = AppUtils.splitDigits(programNo);
        if (digits.size() > 1) {
            //频道号不是个位数时，先加入DIGITAL按键
            keyIds.add(805);
        } else {
            Logger.d(TAG, "switchChannel..........频道为个位数，不用尝试发送“DIGITAL数位键...”");
        }

        for (Integer n : digits) {
            keyIds.add(n);
        }

        return keyIds;
    }
}

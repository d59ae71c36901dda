/*
 * Wraps the app's local stores for remotes, keys, layouts, rooms, room configs, channels, brands,
 * cities and preferences behind one lazily created instance from getInstance. Saving an edited or
 * DIY remote first checks whether a logged-in user is neither its author nor its modifier. If so,
 * the remote gets fresh ids, its old record is deleted, the new one is stored, and scene, widget,
 * room-config and air-remote references move to the new id. Key filling runs in two steps:
 * fillKeyPositions adds missing standard keys, then fillDefaultPositions gives keys template
 * coordinates. Room configs and layout templates are cached in maps that later reads reuse.
 */
package com.elnotra.db;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.db2.AirFanLayoutDbHelper;
import com.elnotra.db2.BrandDbHelper;
import com.elnotra.db2.ChannelVoiceDbHelper;
import com.elnotra.db2.CityDbHelper;
import com.elnotra.db2.KeyDbHelper;
import com.elnotra.db2.KeyLayoutDbHelper;
import com.elnotra.db2.RemoteDbHelper;
import com.elnotra.db2.RemoteProfileDbHelper;
import com.elnotra.db2.RoomConfigDbHelper;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.db2.SingleConfigDbHelper;
import com.elnotra.db2.StandardRemoteDbHelper;
import com.elnotra.db2.TvChannelDbHelper;
import com.elnotra.db2.VoiceTipDbHelper;
import com.elnotra.db2.WatchRecordDbHelper;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.control.VoiceTip;
import com.elnotra.standardremote.StandardRemote;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteTemplateType;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.LayoutItem;
import com.elnotra.widget.WidgetSendHelper;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.OkMark;
import com.ixtetro.remote.entity.PageInfo;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.RemoteSearchParam;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.SysNotice;
import com.ixtetro.remote.entity.User;
import com.ixtetro.remote.sync.RemoteEventTracker;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.City;
import com.ixtetro.star.model.Province;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.WatchRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据库管理类,提供data到数据库的写入,以及从数据库读出data的API
 */
public class DataBaseManager {
    // 缓存的频道列表
    static List<Channel> channels;
    // remote_id -> RoomConfig
    static Map<String, RoomConfig> roomConfigCache = new HashMap<>();
    /**
     * Set once by getInstance and never cleared, so every caller shares the caches held in the
     * instance fields below.
     */
    private static DataBaseManager instance = null;
    public boolean isArchFix;
    public boolean isFix64;
    /**
     * Maps an appliance type to its standard key types. It is loaded from remoteStore on the first
     * fillKeyPositions call and reused afterwards.
     */
    private Map<Integer, List<Integer>> defaultKeyTypes;
    private boolean initialized = false;
    /**
     * Store for remotes and their keys; most save paths here end in one of its saveRemote,
     * refreshRemote or replaceRemote calls.
     */
    private RemoteDbHelper remoteStore;
    /**
     * Template positions per layout id, grouped by key type, filled lazily by fillDefaultPositions
     * and ensureKeyLayouts. Entries are keyed only by layout id, so whichever resolution was
     * loaded first for an id is reused by later calls.
     */
    private Map<Integer, Map<Integer, List<KeyPosition>>> layoutPositions;
    /**
     * Field initialisers run before the constructor body, so this is already set when the SDK is
     * initialised there.
     */
    private Context mContext = IControlApplication.getAppContext();
    private IControlApplication application;
    /**
     * Store for rooms, used to bind remotes to rooms and to load rooms together with their
     * remotes.
     */
    private RoomDbHelper sceneStore;

    private DataBaseManager() {

        // Starts the IR device manager only when it reports that it is not started, so a running
        // manager is left as it is.
        if (!IrDeviceManager.getInstance().isStarted()) {
            IrDeviceManager.getInstance().initDevManager();
        }

        // Receives the application context held in mContext, which the field initialiser has
        // already set.
        IxtetroSdk.init(mContext, "YOUR_APP_KEY");

        Logger.e("DataBaseManager", "IxtetroService initialize!");
        initialized = true;
        application = IControlApplication.getInstance();
        sceneStore = new RoomDbHelper();
        remoteStore = new RemoteDbHelper();
    }

    /**
     * Creates the single instance on first use. It is synchronized so two threads calling at once
     * cannot both run the constructor and initialise the device manager and SDK twice. The calling
     * thread is logged on every call, not only the first.
     */
    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            instance = new DataBaseManager();
        }

        Logger.e("TestDB", "current Thread is " + Thread.currentThread().getName() + ",id:" + Thread.currentThread().getId());
        return instance;
    }

    /**
     * 拷贝迁移遥控器
     *
     * @param newRemote 新的遥控器对象
     * @param oldRemote 需要被拷贝的原始遥控器对象
     */
    private Remote copyRemote(Remote newRemote, Remote oldRemote) {
        // Copies oldRemote's fields onto newRemote and returns newRemote, cloning the brand, the
        // author and each key so the two objects share none of them. Keys are replaced only when
        // the source has at least one; otherwise the target keeps its own list. Fields not set
        // below, such as the source type, keep the target's values.
        if (oldRemote.getBrand() != null) {
            newRemote.setBrand(oldRemote.getBrand().clone());
        }
        if (oldRemote.getAuthor() != null) {
            newRemote.setAuthor(oldRemote.getAuthor().clone());
        }
        newRemote.setAuthor_id(oldRemote.getAuthor_id());
        newRemote.setBrand_id(oldRemote.getBrand_id());
        newRemote.setId(oldRemote.getId());
        if (oldRemote.getKeys() != null && oldRemote.getKeys().size() > 0) {
            List<RemoteKey> keys = new ArrayList<>();
            for (RemoteKey key : oldRemote.getKeys()) {
                keys.add(key.clone());
            }
            newRemote.setKeys(keys);
        }
        newRemote.setModel(oldRemote.getModel());
        newRemote.setName(oldRemote.getName());
        newRemote.setType(oldRemote.getType());
        newRemote.setSub_type(oldRemote.getSub_type());
        newRemote.setDiy_device(oldRemote.getDiy_device());
        newRemote.setDeleted(oldRemote.isDeleted());

        newRemote.setDown_count(oldRemote.getDown_count());
        newRemote.setUp_count(oldRemote.getUp_count());
        newRemote.setDownload_count(oldRemote.getDownload_count());
        newRemote.setUploaded(oldRemote.isUploaded());
        newRemote.setDpi(oldRemote.getDpi());

        newRemote.setLang(oldRemote.getLang());

        newRemote.setLayout_id(oldRemote.getLayout_id());
        newRemote.setModified_time(oldRemote.getModified_time());
        newRemote.setCreate_time(oldRemote.getCreate_time());
        newRemote.setModifier_id(oldRemote.getModifier_id());

        newRemote.setVisibility(oldRemote.isVisibility());
        newRemote.setRemarks(oldRemote.getRemarks());

        return newRemote;
    }

    /**
     * 不是自己的遥控器，则更换ID
     */
    private void rebuildRemoteForUser(User user, Remote remote, Room room) {
        // Acts only when the user is neither author nor modifier. The old id is kept so the room
        // config, stored record, layout, scene entry, air-remote reference and widget binding can
        // each be moved once RemoteUtils has given the remote new ids. Example: author 5, modifier
        // 0 and user 7 means the remote is stored again under a new id with modifier 7.
        if (remote.getAuthor_id() != user.getId()
                && remote.getModifier_id() != user.getId()) {
            String oldId = remote.getId();
            RemoteUtils.rebuildRemoteIds(remote, null);
            updateRoomConfigRemoteId(oldId, remote);
            RemoteStateManager.getInstance().setDisplayedRemote(remote);
            remote.setName(buildRemoteName(remote));
            remote.setDown_count(0);
            remote.setModifier_id(user.getId());
            // Deleting by the saved old id before replaceRemote stores the re-identified remote
            // leaves one record for it rather than two.
            remoteStore.deleteRemoteById(oldId);
            deleteRemoteLayout(oldId);
            remoteStore.replaceRemote(remote);
            RemoteStateManager.getInstance().updateSceneRemote(oldId, remote);
            if (remote.getCtr_source_type() != RemoteSource.oppo_831s_diy.value()) {
                remote.setCtr_source_type(RemoteSource.local_diy.value());
            }
            if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                RemoteStateManager.getInstance().replaceAirRemoteId(room, oldId, remote.getId());
            }
            // Widgets pointing at the old id are repointed, and then the new id is marked as
            // needing upload.
            VariableManager.getInstance().refreshWidgetRemoteId(oldId, remote.getId());
            VariableManager.getInstance().resetRemoteUpload(remote.getId());
        }
    }

    /**
     * 替换房间里面的遥控器
     */
    private void replaceRemoteInScenes(String oldId, Remote remote) {
        // In every cached room, swaps the first remote whose id equals either the new id or the
        // old id for the given instance, so the room ends up holding this exact object.
        List<Room> scenes = RemoteStateManager.getInstance().getScenes();
        if (scenes != null) {
            for (Room room : scenes) {
                if (room.getRemotes() != null) {
                    for (Remote r : room.getRemotes()) {
                        if (r.getId().equals(remote.getId()) || r.getId().equals(oldId)) {
                            // The break right after remove and add ends the for-each before it
                            // advances over the changed list, so only one entry per room is
                            // replaced.
                            room.getRemotes().remove(r);
                            room.getRemotes().add(remote);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断此按键是否有效
     */
    private boolean hasValidKey(RemoteKey key) {
        // A key counts as usable when it has a positive protocol value or, failing that, at least
        // one infrared code. A null key is never usable.
        if (key != null) {
            if (key.getProtocol() > 0) {
                return true;
            } else return key.getInfrareds() != null && !key.getInfrareds().isEmpty();
        }
        return false;
    }

    /**
     * 按键的红外码是否全为数字键（0-9）或805
     */
    public boolean isNonNumericKey(RemoteKey key) {
        // Returns true only when the key has at least one infrared and each non-null infrared's
        // key type is 0 to 9 or 805. Example: types 1, 2 and 805 give true; types 1 and 12 give
        // false. A null key, null codes or an empty list give false.
        if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0) {
            return false;
        }
        for (Infrared inf : key.getInfrareds()) {
            if (inf != null && (inf.getKey_type() < 0 || inf.getKey_type() > 9) && inf.getKey_type() != 805) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds an empty key of the given type under remote_id, with an id from LocalIrDb.nextId and
     * no infrareds or positions. Returns null when either argument is null, which fillKeyPositions
     * checks for.
     */
    private RemoteKey createKey(String remote_id, Integer type) {
        if (remote_id != null && type != null) {
            RemoteKey key = new RemoteKey();
            key.setId(LocalIrDb.nextId());
            key.setRemote_id(remote_id);
            key.setType(type);
            return key;
        }
        return null;
    }

    /**
     * 向数据库存储按键
     */
    public void saveKey(RemoteKey remoteKey) {
        // remoteKey must not be null, because its id is read for the log line before the store
        // call.
        KeyDbHelper storage = new KeyDbHelper();
        Logger.e("DataBaseManager", "saveKey ---------- key_id:" + remoteKey.getId());
        storage.saveRemote(remoteKey);
    }

    /**
     * 更新按键
     */
    public void updateKey(RemoteKey key) {
        // Makes the same store call as saveKey, but a null key is ignored.
        if (key != null) {
            new KeyDbHelper().saveRemote(key);
        }
    }

    /**
     * 查找下一个匹配的按键类型
     */
    public int getNextExactMatchingKeyType(PageInfo pageInfo) {
        // Collects the key types already confirmed by OK marks and those that failed, then asks
        // KeyDbHelper for the next key type of the page's appliance outside that set. The
        // exclusion list stays null when there are no marks and no failures, and duplicates are
        // kept. Example: marks for 1 and 3 plus failed key 5 exclude [1, 3, 5]. A null page gives
        // -1.
        if (pageInfo == null) {
            return -1;
        }
        Logger.d("DataBaseManager", "getNextExactMatchingKeyType.............pageInfo = " + JsonUtil.toJSONString(pageInfo));
        List<Integer> excludeKeyTypes = null;
        if (pageInfo.getOkMarks() != null && pageInfo.getOkMarks().size() > 0) {
            for (OkMark okMark : pageInfo.getOkMarks()) {
                if (okMark != null) {
                    if (excludeKeyTypes == null) {
                        excludeKeyTypes = new ArrayList<>();
                    }
                    excludeKeyTypes.add(okMark.getKey_type());
                }
            }
        }
        if (pageInfo.getFailedKeys() != null && pageInfo.getFailedKeys().size() > 0) {
            for (int failedKey : pageInfo.getFailedKeys()) {
                if (excludeKeyTypes == null) {
                    excludeKeyTypes = new ArrayList<>();
                }
                excludeKeyTypes.add(failedKey);
            }
        }
        KeyDbHelper storage = new KeyDbHelper();
        return storage.getNextExactMatchingKeyType(pageInfo.getAppliance_type(), excludeKeyTypes);
    }

    /**
     * Room configs are moved to the new id only for remotes of type 5 or 10. Other types and a
     * null remote leave them untouched.
     */
    private void updateRoomConfigRemoteId(String oldRemoteId, Remote remote) {
        if (remote != null && (remote.getType() == 5 || remote.getType() == 10)) {
            RoomConfigDbHelper storage = new RoomConfigDbHelper();
            storage.updateRemoteId(oldRemoteId, remote.getId());
        }
    }

    /**
     * 更新场景的遥控器信息
     */
    private void updateSceneRemote(Remote remote) {
        // Unlike replaceRemoteInScenes, keeps each room's existing remote object and overwrites
        // its fields from the given remote through copyRemote, matching on the current id only.
        // Anything else holding the scene's object therefore sees the new values.
        List<Room> scenes = RemoteStateManager.getInstance().getScenes();
        if (scenes != null) {
            for (Room room : scenes) {
                if (room.getRemotes() != null) {
                    for (Remote r : room.getRemotes()) {
                        if (r.getId().equals(remote.getId())) {
                            copyRemote(r, remote);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断822键有效而1010键无效
     */
    private boolean hasExclusiveKeyPair(Remote remote) {
        // For type 5 or 10 remotes, returns true when a type 822 key has infrared codes and no
        // type 1010 key with codes was seen. The loop stops early once both are found, which gives
        // false. Example: 822 with codes and an empty 1010 give true; both with codes give false.
        // Other types, null remotes and keyless remotes give false.
        if (remote == null || remote.getKeys() == null || remote.getKeys().size() == 0) {
            return false;
        }
        if (remote.getType() == 5 || remote.getType() == 10) {
            boolean has822 = false;
            boolean has1010 = false;
            for (RemoteKey key : remote.getKeys()) {
                if (key.getType() == 1010) {
                    if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                        if (has822) {
                            has1010 = true;
                            break;
                        } else {
                            has1010 = true;
                        }
                    }
                } else if (key.getType() == 822) {
                    if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                        if (has1010) {
                            has822 = true;
                            break;
                        } else {
                            has822 = true;
                        }
                    }
                }
            }
            return !has1010 && has822;
        } else {
            return false;
        }
    }

    /**
     * 判断遥控器是否使用默认布局
     */
    private boolean needDefaultPositions(Remote remote) {
        // Decides whether fillDefaultPositions must overwrite key positions with the layout
        // template. A null remote or key list gives false.
        if (remote == null || remote.getKeys() == null) {
            return false;
        }

        boolean useDefaultModel = false;
        Logger.d("DataBaseManager", "useDefaultModel...............判断遥控器是否填充坐标....remote.getDiyResolution() = " + remote.getDpi());
        // A stored dpi that differs from this phone's forces template positions. A null dpi, and
        // types -1, 0 and 8, go on to check the keys' own positions instead.
        if ((remote.getDpi() == null) || ScreenUtil.getInstance(mContext).isCurrentDpi(remote.getDpi())
                || remote.getType() == -1
                || remote.getType() == 0
                || remote.getType() == 8) {
            // 分辨率匹配或为特殊类型时，检查已有坐标
        } else {
            useDefaultModel = true;
            Logger.w("DataBaseManager", "useDefaultModel...............判断遥控器是否填充坐标...不是其他、红外开关的电器类型，分辨率不是当前手机分辨率。。。强制采用标准坐标");
            return useDefaultModel;
        }

        //判断键值坐标是否有效
        ScreenOrientation orientation = ScreenOrientation.vertical;
        // Landscape positions are checked only when the screen is horizontal and landscape mode is
        // on; otherwise portrait positions are checked.
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isHorizontal() && ScreenUtil.isLandscapeMode()) {
            orientation = ScreenOrientation.horizontal;
        }
        // Any non-custom key with a position in the current orientation at a row or column other
        // than 0 counts as placed and gives false; a position at row 0, column 0 counts as
        // unplaced. Example: if every key's only positions are at (0,0), the result is true.
        for (RemoteKey key : remote.getKeys()) {
            if (key.getPositions() != null && key.getPositions().size() > 0
                    && key.getType() != 2001 && key.getType() != 2002 && key.getType() != 2003) { // 自定义按键不必处理
                for (KeyPosition position : key.getPositions()) {
                    if (position.getOrientation() == orientation.value()
                            && (position.getColumn() != 0 || position.getRow() != 0)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 补齐遥控器缺少的标准按键
     */
    public void fillKeyPositions(Remote remote) {
        // Adds keys, not coordinates. Each standard key type for the remote's appliance type that
        // the remote lacks gets an empty key from createKey, which fillDefaultPositions can place
        // later. A null remote or key list only logs.
        if (remote != null && remote.getKeys() != null) {
            Logger.e("DataBaseManager", "fillDisableAndFeatureKeys................................remote = " + remote.getType());


            // Loaded once and kept in the instance field, so later changes to the store's key type
            // table are not picked up.
            if (defaultKeyTypes == null) {
                defaultKeyTypes = remoteStore.getApplianceKeyTypeMap();
            }
            List<Integer> remoteKeyTypes = new ArrayList<>();
            for (RemoteKey key : remote.getKeys()) {
                if (key != null) {
                    remoteKeyTypes.add(key.getType());
                }
            }

            // Type 0 uses its own entry when the store has one; otherwise it borrows the list for
            // -1. Any other type without a non-empty list leaves the remote untouched.
            List<Integer> keyTypes = defaultKeyTypes.get(remote.getType());
            if (keyTypes == null && remote.getType() == 0) {
                keyTypes = defaultKeyTypes.get(-1);
            }

            if (keyTypes == null || keyTypes.size() == 0) {
                //数据库中此设备类型没有按键配置信息
                Logger.e("DataBaseManager", "fillDisableAndFeatureKeys............................keyTypes == null || keyTypes.size() == 0.");
                return;
            }
            Logger.d("DataBaseManager", "fillDisableAndFeatureKeys...............标准按键数量................keyTypes.size = " + keyTypes.size());

            // A missing 2003 key is held back and appended after the type 2 pruning below, so it
            // ends up last in the key list.
            RemoteKey customKey = null;// 记录自定义键
            for (Integer keyType : keyTypes) {
                if (!remoteKeyTypes.contains(keyType)) {
                    // 补遥控器缺少的按键
                    RemoteKey remoteKey = createKey(remote.getId(), keyType);
                    if (remoteKey != null) {
                        if (remoteKey.getType() == 2003) {
                            // 自定义按键待处理完放到最后面
                            Logger.w("DataBaseManager", "fillDisableAndFeatureKeys....................此键是Custom键，留到最后添加");
                            customKey = remoteKey;
                        } else {
                            remote.getKeys().add(remoteKey);
                        }
                    }
                }
            }

            // For type 2 remotes, scans keys in order and acts on the first usable 835 or 870 key
            // it meets. A usable 835 removes the last 870 key that has no codes; a usable 870
            // removes the last 835 key. If neither is usable, every 834 and 835 key is removed.
            // Example: with keys [870 with codes, 835 empty], the 835 is dropped.
            if (remote.getType() == 2) {
                boolean shouldRemoveWind = false;
                for (RemoteKey key : remote.getKeys()) {
                    Logger.d("DataBaseManager", "fillDisableAndFeatureKeys................key -> " + key);
                    if (key.getType() == 835 && hasValidKey(key)) {
                        Logger.i("DataBaseManager", "fillDisableAndFeatureKeys....1.....#############.......“水平风向”或“水平风向”有效，则移除“风向”按钮");
                        for (int i = remote.getKeys().size() - 1; i >= 0; i--) {
                            RemoteKey tmpKey = remote.getKeys().get(i);
                            if (tmpKey.getType() == 870 && (tmpKey.getInfrareds() == null || tmpKey.getInfrareds().size() == 0)) {
                                Logger.w("DataBaseManager", "fillDisableAndFeatureKeys................移除按钮 tmpKey -> " + tmpKey);
                                // The inner break and the outer break both run right after the
                                // removal, so neither for-each goes on over the modified list.
                                remote.getKeys().remove(tmpKey);
                                break;
                            }
                        }
                        shouldRemoveWind = true;
                        break;
                    }

                    if (key.getType() == 870 && hasValidKey(key)) {
                        Logger.i("DataBaseManager", "fillDisableAndFeatureKeys....2.....##############.......“风向”有效，则移除“水平风向”和“水平风向”");
                        for (int i = remote.getKeys().size() - 1; i >= 0; i--) {
                            RemoteKey tmpKey = remote.getKeys().get(i);
                            if (tmpKey.getType() == 835) {
                                Logger.w("DataBaseManager", "fillDisableAndFeatureKeys................移除按钮 tmpKey -> " + tmpKey);
                                remote.getKeys().remove(tmpKey);
                                break;
                            }
                        }
                        shouldRemoveWind = true;
                        break;
                    }
                }

                if (!shouldRemoveWind) {// 风向/水平风向都无效时全部移除
                    // Walking backwards by index lets a removal happen without skipping the entry
                    // that would follow it.
                    for (int i = remote.getKeys().size() - 1; i >= 0; i--) {
                        RemoteKey key = remote.getKeys().get(i);
                        if (key.getType() == 834 || key.getType() == 835) {
                            remote.getKeys().remove(key);
                        }
                    }
                }
            }

            if (customKey != null && remote.getKeys() != null) {
                remote.getKeys().add(customKey);
            }


            for (RemoteKey key : remote.getKeys()) {
                Logger.d("DataBaseManager", "fillDisableAndFeatureKeys.............key -> " + key + ",keyType = " + key.getType() + ",positions.size = " + (key.getPositions() == null ? "null" : key.getPositions().size()));
            }

            Logger.e("DataBaseManager", "fillDisableAndFeatureKeys..................填充后的按键数量 -> " + remote.getKeys().size());
        } else {
            Logger.e("DataBaseManager", "fillDisableAndFeatureKeys..................remote==null||remote.getKeys()==null||remote.getMachine()==null");
        }
    }

    /**
     * 保存编辑后的遥控器及其布局
     *
     * @param remote      遥控器
     * @param layoutItems 布局数据，可为空
     */
    public void saveRemoteWithLayouts(Remote remote, List<LayoutItem> layoutItems) {
        // Marks the remote as not uploaded and counts an edit, then takes one of two paths. When a
        // logged-in user is neither author nor modifier, the remote gets new ids (layout items
        // included), a new name and this phone's dpi. It is then stored under the new id after the
        // old record is deleted. Otherwise it keeps its id, only the modifier marker is adjusted,
        // and refreshRemote stores it. Either way the layout rows are rewritten from layoutItems,
        // or deleted when there are none.
        User user = VariableManager.getInstance().getCurrentUser();
        remote.setUploaded(false);
        RemoteEventTracker.INSTANCE.onRemoteEdited(1);
        if (VariableManager.getInstance().isLogin()
                && user != null
                && (user.getId() != remote.getAuthor_id()
                && remote.getModifier_id() != user.getId())) {
            Logger.e("DataBaseManager", "满足刷新id条件.........saveRelayout..........###########################");
            Logger.d("DataBaseManager", "rebuildRemoteIDs...............remote=" + remote.getName());
            // Kept because the widget, room config, store and scene updates below still have to
            // find the remote by its old id.
            String oldId = remote.getId();

            RemoteUtils.rebuildRemoteIds(remote, layoutItems);
            VariableManager.getInstance().refreshWidgetRemoteId(oldId, remote.getId());
            updateRoomConfigRemoteId(oldId, remote);
            // Records the new id as the remote shown in the displayed room and resets the
            // displayed remote type to 0.
            application.saveRoomId(IControlApplication.getInstance().getDisplayedSceneId(), remote.getId());
            application.saveDisplayedRemoteType(0);
            remote.setName(buildRemoteName(remote));
            remote.setDownload_count(0);
            remote.setModifier_id(user.getId());
            remote.setDpi(ScreenUtil.getInstance(mContext).getDpi());
            remote.setCtr_source_type(RemoteSource.local_diy.value());
            // The old record is deleted before replaceRemote stores the new id, so only the
            // re-identified remote remains in the store.
            remoteStore.deleteRemoteById(oldId);
            // Layout rows are written after the ids are rebuilt so that they carry the new remote
            // id. With no items, any layout under the new id is cleared instead.
            if (layoutItems != null && layoutItems.size() > 0) {
                getInstance().saveRemoteLayout(remote, layoutItems);
            } else {
                deleteRemoteLayout(remote.getId());
            }
            remoteStore.replaceRemote(remote);
            //更新场景遥控器
            RemoteStateManager.getInstance().updateSceneRemote(oldId, remote);

            // Only type 2 remotes that RemoteStateManager also treats as air remotes have the
            // current room's air reference moved.
            if (remote.getType() == 2 && RemoteStateManager.getInstance().isAirRemote(remote)) {
                Room currentRoom = RemoteStateManager.getInstance().getCurrentScene();
                RemoteStateManager.getInstance().replaceAirRemoteId(currentRoom, oldId, remote.getId());
            }

        } else {
            Logger.d("DataBaseManager", "未登陆，不满足刷新id条件.................标记此遥控器已被更新，登陆时刷新“修改者ID”");
            remote.setCtr_source_type(RemoteSource.local_diy.value());

            // A zero modifier becomes -11 when logged out, unless the author is -10 (the author
            // saveDiy gives remotes created while logged out), in which case it stays 0. A nonzero
            // modifier is left alone. Example: author 5, logged out, modifier 0 gives -11.
            if (remote.getModifier_id() == 0) {
                if (remote.getAuthor_id() != -10L
                        && !VariableManager.getInstance().isLogin()) {
                    Logger.w("DataBaseManager", "saveDiy....................空的编辑者id,登陆时要刷新真实的作者id");
                    remote.setModifier_id(-11L);
                } else {
                    remote.setModifier_id(0);
                }
            }
            if (layoutItems != null && layoutItems.size() > 0) {
                getInstance().saveRemoteLayout(remote, layoutItems);
            } else {
                deleteRemoteLayout(remote.getId());
            }
            remoteStore.refreshRemote(remote);

            Logger.w("DataBaseManager", "未登陆，不满足刷新id条件.................remote.mender_id = " + remote.getModifier_id());
        }
        // Runs on both paths with the final id, so the upload flag is reset for whichever id the
        // remote ends up with.
        VariableManager.getInstance().resetRemoteUpload(remote.getId());
    }

    /**
     * 更新遥控器布局方式
     */
    public void saveRelayout(Remote remote, Room currentRoom) {
        // Makes the same decision as saveRemoteWithLayouts between new ids and the kept id, but no
        // layout rows are touched and the remote keeps its name. The kept-id path stores through
        // saveRemote rather than refreshRemote. The air remote reference in currentRoom moves to
        // the new id when the remote has a type 870 key.
        User user = VariableManager.getInstance().getCurrentUser();
        if (VariableManager.getInstance().isLogin()
                && user != null
                && (user.getId() != remote.getAuthor_id()
                && remote.getModifier_id() != user.getId())) {
            Logger.e("DataBaseManager", "满足刷新id条件.........saveRelayout..........###########################");
            Logger.d("DataBaseManager", "rebuildRemoteIDs...............remote=" + remote.getName());
            String oldId = remote.getId();

            RemoteUtils.rebuildRemoteIds(remote, null);
            VariableManager.getInstance().refreshWidgetRemoteId(oldId, remote.getId());
            updateRoomConfigRemoteId(oldId, remote);
            application.saveRoomId(IControlApplication.getInstance().getDisplayedSceneId(), remote.getId());
            application.saveDisplayedRemoteType(0);
            remote.setDownload_count(0);
            remote.setModifier_id(user.getId());
            remote.setDpi(ScreenUtil.getInstance(mContext).getDpi());
            remote.setCtr_source_type(RemoteSource.local_diy.value());
            remoteStore.deleteRemoteById(oldId);
            remoteStore.replaceRemote(remote);
            //更新场景遥控器
            RemoteStateManager.getInstance().updateSceneRemote(oldId, remote);

            if (RemoteStateManager.getInstance().hasKeyType870(remote)) {
                RemoteStateManager.getInstance().replaceAirRemoteId(currentRoom, oldId, remote.getId());
            }
        } else {
            Logger.d("DataBaseManager", "未登陆，不满足刷新id条件.................标记此遥控器已被更新，登陆时刷新“修改者ID”");
            remote.setCtr_source_type(RemoteSource.local_diy.value());

            if (remote.getModifier_id() == 0) {
                if (remote.getAuthor_id() != -10L
                        && !VariableManager.getInstance().isLogin()) {
                    Logger.w("DataBaseManager", "saveDiy....................空的编辑者id,登陆时要刷新真实的作者id");
                    remote.setModifier_id(-11L);
                } else {
                    remote.setModifier_id(0);
                }
            }
            remoteStore.saveRemote(remote);
            Logger.w("DataBaseManager", "未登陆，不满足刷新id条件.................remote.mender_id = " + remote.getModifier_id());
        }

        VariableManager.getInstance().resetRemoteUpload(remote.getId());
    }

    /**
     * 重建遥控器ID后加入到房间
     */
    public void addRemoteCopyToScene(Room room, Remote remote) {
        // Always gives the remote new ids first, so the room receives a separate copy. A logged-in
        // user who is neither author nor modifier then becomes the modifier. Otherwise the
        // zero-modifier rule applies, and the copy is stored before it is bound to the room.
        User user = VariableManager.getInstance().getCurrentUser();
        RemoteUtils.rebuildRemoteIds(remote, null);
        if (VariableManager.getInstance().isLogin()
                && user != null
                && (user.getId() != remote.getAuthor_id()
                && remote.getModifier_id() != user.getId())) {
            Logger.e("DataBaseManager", "满足刷新id条件.........saveRelayout..........###########################");
            Logger.d("DataBaseManager", "rebuildRemoteIDs...............remote=" + remote.getName());
            remote.setModifier_id(user.getId());
        } else {
            Logger.d("DataBaseManager", "未登陆，不满足刷新id条件.................标记此遥控器已被更新，登陆时刷新“修改者ID”");
            remote.setCtr_source_type(RemoteSource.local_diy.value());

            if (remote.getModifier_id() == 0) {
                if (remote.getAuthor_id() != -10L
                        && !VariableManager.getInstance().isLogin()) {
                    Logger.w("DataBaseManager", "saveDiy....................空的编辑者id,登陆时要刷新真实的作者id");
                    remote.setModifier_id(-11L);
                } else {
                    remote.setModifier_id(0);
                }
            }
            remoteStore.saveRemote(remote);
            Logger.w("DataBaseManager", "未登陆，不满足刷新id条件.................remote.mender_id = " + remote.getModifier_id());
        }
        // Binding happens before the dpi, key and position changes below, and replaceRemote then
        // stores the completed remote again.
        saveRemoteToScene(room, remote);
        application.saveRoomId(room.getNo(), remote.getId());
        IControlApplication.getInstance().saveDisplayedRemoteType(0);
        remote.setDownload_count(0);
        remote.setDpi(ScreenUtil.getInstance(mContext).getDpi());
        remote.setCtr_source_type(RemoteSource.local_diy.value());
        // The order matters: fillKeyPositions adds missing standard keys, and fillDefaultPositions
        // then gives those new keys template positions and saves them.
        fillKeyPositions(remote);
        fillDefaultPositions(remote);
        remoteStore.replaceRemote(remote);
        // Type 2 remotes also become the room's air remote through RemoteStateManager.
        if (remote.getType() == 2) {
            RemoteStateManager.getInstance().updateRoomAirRemote(room, remote);
        }
        VariableManager.getInstance().resetRemoteUpload(remote.getId());
    }

    /**
     * 保存遥控器布局数据
     */
    public void saveRemoteLayout(Remote remote, List<LayoutItem> oldDefaultKeyList) {
        // Stores the layout items through AirFanLayoutDbHelper; getRemoteLayouts and
        // deleteRemoteLayout use the same helper, keyed by remote id.
        AirFanLayoutDbHelper storage = new AirFanLayoutDbHelper();
        storage.saveAirFanLayout(remote, oldDefaultKeyList);
    }

    /**
     * Makes every key position on the remote use one key size. The size comes from the first
     * position of the first key that has positions and is not type 852, -90, 2001 or 817 to 821;
     * it is 4 when there is no such key. Keys of the skipped types are resized too. Example: if
     * the first eligible key has size 6, all positions become 6.
     */
    public void repairKeyPositions(Remote remote, boolean saveRemote) {
        if (remote == null || remote.getKeys() == null) {
            Logger.e("DataBaseManager", "repairKeyPositions.........remote == null || remote.getKeys() == null");
            return;
        }
        int keySize = 4;// 默认标准按键大小
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getPositions() != null && key.getPositions().size() > 0
                    && key.getType() != 852 && key.getType() != -90 && key.getType() != 2001
                    && key.getType() != 820 && key.getType() != 821 && key.getType() != 819
                    && key.getType() != 818 && key.getType() != 817) {
                keySize = key.getPositions().get(0).getKey_size();//以第一个符合条件的按键大小为准，之后遥控器所有按键size都统一
                break;
            }
        }
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getPositions() != null && key.getPositions().size() > 0) {
                for (KeyPosition keyPosition : key.getPositions()) {
                    if (keyPosition != null) {
                        keyPosition.setKey_size(keySize);// 统一按键大小
                    }
                }
            }
        }
        // The flag decides only whether the store's key deletion runs; the in-memory sizes change
        // either way.
        if (saveRemote) {
            remoteStore.deleteRemoteKeys(remote);
        }
    }

    /**
     * saveRemoteWithLayouts always switches the source type to local_diy. A remote that arrived
     * with the device source saveDiy can set therefore gets it back here and is saved a second
     * time.
     */
    private void saveDiyKeepingSource(Remote remote) {
        boolean oppo = remote.getCtr_source_type() == RemoteSource.oppo_831s_diy.value();
        saveRemoteWithLayouts(remote, null);
        if (oppo) {
            remote.setCtr_source_type(RemoteSource.oppo_831s_diy.value());
            remoteStore.saveRemote(remote);
        }
    }

    /**
     * 保存DIY遥控器
     *
     * @param diyRemote 要保存的遥控器对象
     * @param recover   是否是对原遥控器进行覆盖
     */
    public void saveDiy(Remote diyRemote, boolean recover, Room currentRoom) {
        // With recover set, the edited remote overwrites its stored record, and gets new ids when
        // a logged-in user is neither author nor modifier. Without recover, it is stored as a new
        // remote with a fresh id. The source type is the device DIY value when the IR device
        // checks pass, and local_diy otherwise.
        Logger.e("DataBaseManager", "saveDiy.....diyRemote.id=" + diyRemote.getId() + ",diyRemote.name=" + diyRemote.getName());
        if (recover) {
            User user = VariableManager.getInstance().getCurrentUser();
            if (VariableManager.getInstance().isLogin()
                    && user != null
                    && (user.getId() != diyRemote.getAuthor_id()
                    && diyRemote.getModifier_id() != user.getId())) {
                Logger.e("DataBaseManager", "满足刷新id条件@@@@@@@@@@@@@@@@@@@@@@@@@@");
                Logger.d("DataBaseManager", "rebuildRemoteIDs...............remote=" + diyRemote.getName());
                String oldId = diyRemote.getId();

                RemoteUtils.rebuildRemoteIds(diyRemote, null);
                updateRoomConfigRemoteId(oldId, diyRemote);
                RemoteStateManager.getInstance().setDisplayedRemote(diyRemote);
                VariableManager.getInstance().refreshWidgetRemoteId(oldId, diyRemote.getId());
                replaceRemoteInScenes(oldId, diyRemote);
                diyRemote.setName(buildRemoteName(diyRemote));
                diyRemote.setDownload_count(0);
                diyRemote.setModifier_id(user.getId());
                // This branch requires a connected device of type IE_UART0 for the device source;
                // the other branches require it to be connected and ready.
                if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART0) {
                    diyRemote.setCtr_source_type(RemoteSource.oppo_831s_diy.value());
                } else {
                    diyRemote.setCtr_source_type(RemoteSource.local_diy.value());
                }
                // The old record goes now, so the save in saveDiyKeepingSource writes the remote
                // only under its new id.
                remoteStore.deleteRemoteById(oldId);

                //更新场景遥控器
                RemoteStateManager.getInstance().updateSceneRemote(oldId, diyRemote);
                if (RemoteStateManager.getInstance().isAirRemote(diyRemote)) {
                    RemoteStateManager.getInstance().replaceAirRemoteId(currentRoom, oldId, diyRemote.getId());
                }
                // The modifier is now the user, so the nested saveRemoteWithLayouts call takes its
                // kept-id path and stores with refreshRemote without giving new ids again.
                saveDiyKeepingSource(diyRemote);
            } else {
                Logger.d("DataBaseManager", "未登陆，不满足刷新id条件.................标记此遥控器已被更新，登陆时刷新“修改者ID”");

                if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().isDevReady()) {
                    diyRemote.setCtr_source_type(RemoteSource.oppo_831s_diy.value());
                } else {
                    diyRemote.setCtr_source_type(RemoteSource.local_diy.value());
                }

                // Unlike saveRemoteWithLayouts, this rule ignores the author: any zero modifier
                // while logged out becomes -11.
                if (diyRemote.getModifier_id() == 0) {
                    if (!VariableManager.getInstance().isLogin()) {
                        Logger.w("DataBaseManager", "saveDiy....................空的编辑者id,登陆时要刷新真实的作者id");
                        diyRemote.setModifier_id(-11L);
                    } else {
                        diyRemote.setModifier_id(0);
                    }
                }

                // Scene entries with the same id take the edited fields in place before the remote
                // is saved.
                updateSceneRemote(diyRemote);
                saveDiyKeepingSource(diyRemote);
            }
            VariableManager.getInstance().resetRemoteUpload(diyRemote.getId());
            Logger.w("DataBaseManager", "saveDiy........recover=" + recover + ",要覆盖");
        } else {
            Logger.w("DataBaseManager", "saveDiy........recover=" + recover + ",新增");
            if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().isDevReady()) {
                diyRemote.setCtr_source_type(RemoteSource.oppo_831s_diy.value());
            } else {
                diyRemote.setCtr_source_type(RemoteSource.local_diy.value());
            }

            // A new DIY remote always gets a fresh id. Its author is the logged-in user, or -10
            // when nobody is logged in.
            diyRemote.setId(RemoteUtils.generateId());
            User user = VariableManager.getInstance().getCurrentUser();
            if (VariableManager.getInstance().isLogin() && user != null) {
                diyRemote.setAuthor_id(user.getId());
            } else {
                diyRemote.setAuthor_id(-10L);
            }
            // Each key is moved under the new id so it stays attached to its remote in the store.
            if (diyRemote.getKeys() != null) {
                for (RemoteKey key : diyRemote.getKeys()) {
                    key.setRemote_id(diyRemote.getId());
                }
            }
            remoteStore.refreshRemote(diyRemote);
        }
    }

    /**
     * 查询遥控器的布局数据
     */
    public List<LayoutItem> getRemoteLayouts(String remote_id) {
        // Reads back what saveRemoteLayout wrote for this remote id.
        AirFanLayoutDbHelper storage = new AirFanLayoutDbHelper();
        return storage.loadAirFanLayout(remote_id);
    }

    /**
     * 删除某个遥控器布局数据
     */
    public void deleteRemoteLayout(String remote_id) {
        AirFanLayoutDbHelper storage = new AirFanLayoutDbHelper();
        storage.deleteAirFanLayout(remote_id);
    }

    /**
     * 绑定遥控器到房间
     */
    public void bindRemoteToScene(Room room, Remote remote) {
        // Does nothing when either argument is null; saveRemoteToScene binds without this check
        // and also updates sync and upload state.
        if (room != null && remote != null) {
            sceneStore.addRemoteToRoom(remote, room);
        }
    }

    public void saveUser(User tmpUser, boolean islogin) {
        RemoteProfileDbHelper storage = new RemoteProfileDbHelper();

        storage.saveRemoteProfile(tmpUser);
    }

    /**
     * With a null brand, nothing is stored and the remote is untouched. Otherwise the brand is
     * saved first, then the remote points at it by id and by object and is saved. The remote must
     * be non-null in that case.
     */
    public void resetControllerBrand(Brand brand, Remote remote) {
        if (brand == null) {
            Logger.w("DataBaseManager", "resetControllerBrand.................重置品牌编号的遥控器集合为空");
            return;
        }
        BrandDbHelper storage = new BrandDbHelper();
        storage.saveBrand(brand);
        remote.setBrand_id(brand.getId());
        remote.setBrand(brand);
        remoteStore.saveRemote(remote);
    }

    public boolean matchBrandRemote(Brand brand, Integer appliance_type, String window_type, String wifiMac) {
        return remoteStore.hasDiyedMachine(brand, appliance_type, window_type, wifiMac);
    }

    /**
     * getRemoteById, loadRemote, findRemoteById and loadRemoteFull all make this same store call,
     * so no lookup here is cached in this class.
     */
    public Remote getRemoteById(String id) {
        return remoteStore.getRemoteById(id);
    }

    /**
     * 每次都从数据库加载
     */
    public Remote loadRemote(String id) {
        return remoteStore.getRemoteById(id);
    }

    /**
     * True when the store returns a non-empty id for the name; both null and an empty string mean
     * the name is not taken.
     */
    public boolean hasRemoteName(String remname) {
        String tid = remoteStore.queryRemoteName(remname);
        if (tid == null || tid.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isRemoteSaved(String remote_id) {
        return remoteStore.checkNeedDownloadRemote(remote_id);
    }

    /**
     * Serves from roomConfigCache unless the cached entry is missing or has no channel numbers. In
     * that case it reads the store, attaches the remote loaded by id if the config has none, and
     * caches the result. A config absent from the store returns null and is not cached, so the
     * next call reads the store again.
     */
    public RoomConfig getRoomConfig(String remote_id) {
        RoomConfig config = roomConfigCache.get(remote_id);
        if (config == null || config.getChannelNums() == null) {
            RoomConfigDbHelper storage = new RoomConfigDbHelper();
            config = storage.getRoomConfigByRemote(remote_id);
            if (config == null) {
                return null;
            }

            if (config.getRemote() == null && config.getRemote_id() != null) {
                config.setRemote(loadRemote(config.getRemote_id()));
            }

            roomConfigCache.put(remote_id, config);
        }

        return config;
    }

    /**
     * Returns the cached config when it has channel numbers. Otherwise it builds a new one with an
     * enabled entry at number 0 for each enabled channel and caches it. It is not written to the
     * store here; saveRoomConfig does that. Example: three enabled channels give three ChannelNum
     * entries, all at 0.
     */
    public RoomConfig createRoomConfig(String remote_id) {
        RoomConfig config = roomConfigCache.get(remote_id);
        if (config == null || config.getChannelNums() == null) {
            List<ChannelNum> nums = new ArrayList<>();
            List<Channel> channels = loadChannels();

            for (Channel c : channels) {
                ChannelNum num = new ChannelNum();
                num.setEnable(true);
                num.setChannel_id(c.getId());
                num.setNum(0);
                nums.add(num);
            }

            config = new RoomConfig();
            config.setRemote_id(remote_id);
            config.setChannelNums(nums);

            roomConfigCache.put(remote_id, config);
        }

        return config;
    }

    /**
     * Goes through getRoomConfig, so a config held only in the store is loaded first. If one is
     * found, it leaves the cache, its remote id is flagged true in the tv_switch_channel
     * preferences, and its store row is deleted. A missing config does nothing.
     */
    public void deleteRoomConfig(String remoteId) {
        RoomConfig config = getRoomConfig(remoteId);
        Logger.e("DataBaseManager", "del roomconfig, remote id is " + remoteId + ",config is " + config);
        if (config != null) {
            roomConfigCache.remove(remoteId);
            saveChannelSwitch(remoteId);

            deleteRoomConfigDb(config);
        }
    }

    /**
     * Deletes any earlier config for the same remote id first so the save replaces it. An
     * exception from that step is swallowed, so the new config is still written.
     */
    public void saveRoomConfig(RoomConfig config) {
        try {
            deleteRoomConfig(config.getRemote_id());
        } catch (Exception e) {

        }

        RoomConfigDbHelper helper = new RoomConfigDbHelper();

        helper.saveRoomConfig(config);
    }

    public void updateRoomConfig(RoomConfig config) {
        new RoomConfigDbHelper().enableRoomConfig(config);
    }

    /**
     * The flag is stored under the remote id and only ever set to true by this class.
     */
    public void saveChannelSwitch(String remoteId) {
        AppPreferences.getInstance().getPreferences("tv_switch_channel").edit().putBoolean(remoteId, true).apply();
    }

    /**
     * The record is stored before the upload is started, so the upload runs after it is saved.
     */
    public void saveInfraredChannel(WatchRecord watchRecord) {
        WatchRecordDbHelper helper = new WatchRecordDbHelper();

        helper.saveWatchRecord(watchRecord);

        ForenoticeDao dao = ForenoticeDao.getInstance(mContext);
        dao.uploadWatchRecords();
    }

    /**
     * Only a null or empty keyword is served, returning every stored remote's basic data. Any
     * other keyword returns null, which callers have to handle.
     */
    public List<Remote> searchRemotes(RemoteSearchParam param, boolean downloadNow) {
        if (param.getKeyword() == null || param.getKeyword().equals("")) {
            return remoteStore.getAllBasicRemotes();
        } else {
            return null;
        }
    }

    public List<Remote> searchRemotesByKeyword(RemoteSearchParam param) {
        return searchRemotes(param, false);
    }

    /**
     * 无关键字时返回本地遥控器数量，否则返回0
     */
    public int getKeywordRemoteType(RemoteSearchParam param) {

        // Only the keyword is read from param; the count covers all stored remotes.
        if (param.getKeyword() == null || param.getKeyword().equals("")) {
            return remoteStore.getRemoteCount();
        } else {
            return 0;
        }
    }

    public int resolveKeywordType(RemoteSearchParam param) {
        return getKeywordRemoteType(param);
    }

    public Remote findRemoteById(String id) {
        return remoteStore.getRemoteById(id);
    }

    public Remote loadRemoteFull(String id) {
        return remoteStore.getRemoteById(id);
    }

    /**
     * Returns null for a null remote or a null id; otherwise the store's queryRemoteName result
     * for this remote's id.
     */
    public String getStoredRemoteName(Remote remote) {
        return remote != null && remote.getId() != null ? remoteStore.queryRemoteName(remote.getId()) : null;
    }

    public List<Brand> getBrandsBySelection(Integer remote_type) {
        Logger.d("DataBaseManager", "getSelectionBrands...........");

        BrandDbHelper storage = new BrandDbHelper();

        return storage.findBrandsByCategory(remote_type);
    }

    /**
     * Removes the 省 and 市 characters and spaces from both names before the lookup, so "广东省" and
     * "深圳市" become "广东" and "深圳". Returns null when the location or either name is missing, or
     * when a name is empty after stripping.
     */
    public City findCityByLocation(LocationInfo mInfo) {
        City city = null;
        if (mInfo != null && mInfo.getProvince() != null && mInfo.getCity() != null) {
            String pro = mInfo.getProvince().replace("省", "").replace("市", "").replace(" ", "");
            String cit = mInfo.getCity().replace("省", "").replace("市", "").replace(" ", "");
            if (pro.length() != 0 && cit.length() != 0) {
                CityDbHelper storage = new CityDbHelper();
                city = storage.getLocateCity(pro, cit);
            }
        }

        return city;
    }

    /**
     * Looks up the city's province, then a brand whose name equals the province name. Returns null
     * when the city or the province is missing.
     */
    public Brand findBrandByCity(City city) {
        Brand brand = null;
        if (city != null) {
            CityDbHelper cityDbHelper = new CityDbHelper();
            Province province = cityDbHelper.getProvinceById(city.getProvince_id());
            if (province != null) {
                BrandDbHelper storage = new BrandDbHelper();
                brand = storage.findBrandByName(province.getProvince_name());
            }
        }

        return brand;
    }

    public void clearInfraredChannels() {
        WatchRecordDbHelper helper = new WatchRecordDbHelper();

        helper.deleteAllWatchRecords();
    }

    public List<StandardRemote> getStandardRemotes(String mapid) {
        StandardRemoteDbHelper storage = new StandardRemoteDbHelper();
        List<StandardRemote> standardRemotes = storage.getRemotesByStandardId(mapid);
        return standardRemotes;
    }

    public List<Integer> getStandardKeyTypes(String mapid) {
        return new StandardRemoteDbHelper().getMapIdsByStandardId(mapid);
    }

    /**
     * Returns enabled channels only. A null result becomes an empty list, so createRoomConfig can
     * iterate it without a check.
     */
    public List<Channel> loadChannels() {
        TvChannelDbHelper storage = new TvChannelDbHelper();
        List<Channel> channels = storage.loadEnabledChannels();
        return channels != null ? channels : new ArrayList<>();
    }

    /**
     * Removes whatever channel this room already has on the number first, so each number maps to
     * at most one channel.
     */
    public void saveChannelNumber(String room_id, String channel_id, int num) {
        deleteChannelNumber(room_id, num);

        StandardRemoteDbHelper storage = new StandardRemoteDbHelper();

        storage.addStandardRemoteMap(room_id, channel_id, num);
    }

    public void deleteChannelNumber(String room_id, int num) {
        StandardRemoteDbHelper storage = new StandardRemoteDbHelper();
        storage.deleteStandardRemoteMap(room_id, num);
    }

    /**
     * Only removes the mapping for this room, channel and number; nothing is added.
     */
    public void saveChannelNumberAlt(String room_id, String channel_id, int num) {
        StandardRemoteDbHelper storage = new StandardRemoteDbHelper();
        storage.deleteStandardRemoteMapByController(room_id, channel_id, num);
    }

    /**
     * The volume is stored under the Build.MODEL string, so the key is the same on every install
     * on that model.
     */
    public void saveVolumeSetting(int volume) {
        String model = Build.MODEL;
        AppPreferences.getInstance().getPreferences("VOLUEM_SETTING").edit().putInt(model, volume).apply();
    }

    /**
     * A value of 0 means nothing is stored. A few listed model strings then get 85, 80 or 90, and
     * any other model gets 85. The chosen value is saved, so the next call reads it directly. A
     * stored 0 cannot be told apart from no value.
     */
    public int getVolumeSetting() {
        String model = Build.MODEL;
        int volume = AppPreferences.getInstance().getPreferences("VOLUEM_SETTING").getInt(model, 0);

        if (volume == 0) {
            switch (model) {
                case "GT-I9300":
                case "GT-I9308":
                case "SCH-I939": {
                    volume = 85;
                    saveVolumeSetting(85);
                    break;
                }
                case "HTC 802w":
                case "HTC 802d":
                case "HTC 802t": {
                    volume = 80;
                    saveVolumeSetting(80);
                    break;
                }
                case "MI 1S":
                    volume = 90;
                    saveVolumeSetting(90);
                    break;
                default:
                    volume = 85;
                    saveVolumeSetting(85);
                    break;
            }
        }

        return volume;
    }

    /**
     * Downloads not owned by the current user lose their name before storing. Whether the remote
     * exists or not, it goes through saveRemote and then replaceRemote. A null remote does
     * nothing.
     */
    public void saveOrUpdateDownloadedRemote(Remote remote) {
        if (remote != null) {
            User user = VariableManager.getInstance().getCurrentUser();
            if (!RemoteUtils.isOwnedByUser(user, remote)) {
                remote.setName("");// 非自有的下载遥控器，将遥控器名置空
            }

            if (isRemoteExisting(remote)) {
                remoteStore.saveRemote(remote);
                remoteStore.replaceRemote(remote);
            } else {
                remoteStore.saveRemote(remote);
                remoteStore.replaceRemote(remote);

                if (remote.getAuthor_id() != User.IXTETRO_ID) {
                    Logger.e("DataBaseManager", "saveOrUpdateDownLoadedCtr........保存到数据库");
                    if (user != null && remote.getAuthor_id() != user.getId()) {
                    }
                }

            }
        }
    }

    /**
     * Returns true once the store call has been made, and false only when remoteStore is null.
     */
    public boolean saveRemote(Remote remote) {
        if (remoteStore != null) {
            remoteStore.saveRemote(remote);
            return true;
        }
        return false;
    }

    /**
     * Reads the template positions for a layout id and resolution string, grouped by key type;
     * fillDefaultPositions and ensureKeyLayouts cache the result.
     */
    public Map<Integer, List<KeyPosition>> getLayoutPositions(int id, String resolution) {
        KeyLayoutDbHelper storage = new KeyLayoutDbHelper();

        return storage.getKeyLayoutsByModel(id, resolution);
    }

    public void deleteRoomConfigDb(RoomConfig config) {
        RoomConfigDbHelper helper = new RoomConfigDbHelper();

        helper.deleteRoomConfig(config);
    }

    public void deleteKey(RemoteKey remoteKey) {
        KeyDbHelper storage = new KeyDbHelper();
        storage.deleteRemote(remoteKey);
    }

    /**
     * 为遥控器按键填充默认布局坐标
     *
     * @return 分辨率不匹配时是否存在带坐标的自定义按键
     */
    public boolean fillDefaultPositions(Remote remote) {
        // Air remotes, type 3 remotes and remotes without keys are skipped and give false. The
        // template for the layout id comes from the cache, then from the store at this screen's
        // resolution, then from a preset key chosen by orientation. When none is found, nothing is
        // changed or saved.
        boolean hasCustomKey = false;
        if (remote == null || remote.getKeys() == null || remote.getKeys().isEmpty()
                || RemoteStateManager.getInstance().isAirRemote(remote) || remote.getType() == 3) {
            return hasCustomKey;
        }

        if (layoutPositions == null) {
            layoutPositions = new HashMap<>();
        }

        // Both decisions read the keys as they are before any position is replaced below.
        boolean useDefaultModel = needDefaultPositions(remote);

        boolean hasExclusiveTempKey = hasExclusiveKeyPair(remote);

        Map<Integer, List<KeyPosition>> modelPositions = layoutPositions.get(remote.getLayout_id());

        if (modelPositions == null) {
            modelPositions = getLayoutPositions(remote.getLayout_id(), ScreenUtil.getInstance(mContext).getResolution());
            if (modelPositions == null) {
                // The template found through this preset key is cached under the same layout id as
                // one found at the real resolution.
                String defaultLayoutKey = ScreenUtil.getInstance(mContext).isHorizontal() ? "H4:3" : "S3:2";
                modelPositions = getLayoutPositions(remote.getLayout_id(), defaultLayoutKey);
                if (modelPositions == null) {
                    return hasCustomKey;
                }
            }
            layoutPositions.put(remote.getLayout_id(), modelPositions);
        }

        // 复制一份坐标，避免修改缓存中的列表
        Map<Integer, List<KeyPosition>> tmpModelPositions = new HashMap<>();
        // The new lists hold copies of the cache's KeyPosition objects, so a key given one can
        // change its list and its positions without changing the cache.
        for (Map.Entry<Integer, List<KeyPosition>> entry : modelPositions.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                List<KeyPosition> keyPositions = new ArrayList<>();
                for (KeyPosition kp : entry.getValue()) {
                    if (kp != null) {
                        keyPositions.add(kp.clone());
                    }
                }

                tmpModelPositions.put(entry.getKey(), keyPositions);
            }
        }

        // hasCustomKey needs a non-empty dpi other than this phone's, a type other than -1, 0 or
        // 8, and a custom key (2001 to 2003) that already has positions. It only reports this;
        // those positions are still replaced by the template below.
        if (remote.getDpi() != null && !remote.getDpi().equals("")
                && !ScreenUtil.getInstance(mContext).isCurrentDpi(remote.getDpi())
                && remote.getType() != -1
                && remote.getType() != 0
                && remote.getType() != 8) {
            Logger.e("DataBaseManager", "useDefaultModel...............判断遥控器是否填充坐标...不是其他、红外开关的电器类型，分辨率不是当前手机分辨率。。。强制采用标准坐标!remote.getDpi()=" + remote.getDpi());
            for (RemoteKey key : remote.getKeys()) {
                if ((key.getType() == 2001
                        || key.getType() == 2002
                        || key.getType() == 2003)
                        && key.getPositions() != null && key.getPositions().size() > 0) {
                    hasCustomKey = true;
                    break;
                }
            }
        }
        Logger.e("DataBaseManager", "fillDefaultPositions...........加载默认模板坐标..............tmpModelPositions.size=" + tmpModelPositions.size());
        for (RemoteKey key : remote.getKeys()) {
            if (key.getRemarks() == null) {
            }

            // Type -90 keys take the template only in default mode; otherwise they keep their
            // positions, even when those are empty.
            if (key.getType() == -90) {
                if (useDefaultModel) {
                    key.setPositions(tmpModelPositions.get(key.getType()));
                }
            } else if (useDefaultModel) {
                if (key.getType() == 1010 && hasExclusiveTempKey) {
                    continue;
                }

                if (key.getType() == 822 && hasExclusiveTempKey) {// 使用1010的坐标
                    key.setPositions(tmpModelPositions.get(1010));
                } else {
                    key.setPositions(tmpModelPositions.get(key.getType()));
                }
            } else if (key.getPositions() == null || key.getPositions().size() == 0) {
                if (key.getType() == 2001
                        || key.getType() == 2002
                        || key.getType() == 2003) {
                    key.setPositions(tmpModelPositions.get(key.getType()));
                }
            }
        }

        if (remote.getType() != -1 && remote.getType() == 0) {
        }

        // a template place given to a key is stored under the key, with an id of its own
        for (RemoteKey key : remote.getKeys()) {
            // Only positions whose id is 0 are changed; a position with any other id keeps its id
            // and key id.
            for (KeyPosition position : key.getPositions() == null ? new ArrayList<KeyPosition>() : key.getPositions()) {
                if (position.getId() == 0) {
                    position.setId(LocalIrDb.nextId());
                    position.setKey_id(key.getId());
                }
            }
        }
        // Runs on every path that gets past the template lookup, even when no key changed.
        remoteStore.saveRemoteDetails(remote);
        return hasCustomKey;
    }

    /**
     * 按标准布局为遥控器按键填充坐标，标准布局中未匹配的位置补空按键
     */
    public void ensureKeyLayouts(Remote remote) {
        // When layout 71 is converted, the key at index i of the remote's key list gets the
        // template of the type at index i here; index 9 maps to type 0.
        List<Integer> keyType = new ArrayList<>();
        keyType.add(1);
        keyType.add(2);
        keyType.add(3);
        keyType.add(4);
        keyType.add(5);
        keyType.add(6);
        keyType.add(7);
        keyType.add(8);
        keyType.add(9);
        keyType.add(0);
        // Same skip rule as fillDefaultPositions, checked before the layout id is touched.
        if (remote == null || remote.getKeys() == null || remote.getKeys().isEmpty()
                || RemoteStateManager.getInstance().isAirRemote(remote) || remote.getType() == 3) {
            return;
        }
        int oldLayoutId = 0;
        // Layout 71 becomes 80 and is remembered in oldLayoutId, which switches the matching below
        // from key type to list position.
        if (remote.getLayout_id() == 71) {
            oldLayoutId = remote.getLayout_id();
            remote.setLayout_id(80);
        }
        if (layoutPositions == null) {
            layoutPositions = new HashMap<>();
        }
        Map<Integer, List<KeyPosition>> modelPositions = layoutPositions.get(remote.getLayout_id());
        // Unlike fillDefaultPositions there is no orientation fallback. With no template at this
        // resolution the method returns, and a layout 71 remote is left set to 80.
        if (modelPositions == null) {
            modelPositions = getLayoutPositions(remote.getLayout_id(), ScreenUtil.getInstance(mContext).getResolution());
            if (modelPositions == null) {
                return;
            }
            layoutPositions.put(remote.getLayout_id(), modelPositions);
        }
        // The lists are new, but they hold the cached KeyPosition objects themselves rather than
        // clones, so changing a position on a key afterwards also changes the cached template.
        Map<Integer, List<KeyPosition>> tmpModelPositions = new HashMap<>();
        Set<Map.Entry<Integer, List<KeyPosition>>> tmpset = modelPositions.entrySet();
        for (Map.Entry<Integer, List<KeyPosition>> entry : tmpset) {
            if (entry != null && entry.getValue() != null) {
                List<KeyPosition> keyPositions = new ArrayList<>();
                for (KeyPosition kp : entry.getValue()) {
                    if (kp != null) {
                        keyPositions.add(kp);
                    }
                }

                tmpModelPositions.put(entry.getKey(), keyPositions);
                //打印标准坐标
                Log.e("model", "type = " + entry.getKey() + "position" + keyPositions);
            }
        }
        // Makes one pass per template type. Placeholder keys added at the end of a pass have id
        // -1, so the id >= 0 checks in later passes skip them.
        for (Map.Entry<Integer, List<KeyPosition>> entry : tmpset) {
            boolean flag = false;
            // Each template type goes to the first real key of that type; for template 2002, a
            // type 1 key also takes it if that key comes first. Example: with keys [type 1, type
            // 2002], template 2002 goes to the type 1 key.
            if (oldLayoutId == 0) {//按按键类型匹配
                for (RemoteKey rk : remote.getKeys()) {
                    if (rk.getId() >= 0) {
                        if (rk.getType() == entry.getKey()) {
                            rk.setPositions(tmpModelPositions.get(rk.getType()));
                            Log.e("model", "put type = " + rk.getType() + "position" + tmpModelPositions.get(rk.getType()));
                            flag = true;
                            break;
                        } else {
                            if (entry.getKey() == 2002 && rk.getType() == 1) {
                                rk.setPositions(tmpModelPositions.get(entry.getKey()));
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                // In position mode, every pass gives each of the first ten real keys the template
                // for its index's type, so the same lists are assigned again on each pass. A pass
                // counts as matched only when its template type equals one of those index types.
                for (RemoteKey rk : remote.getKeys()) {
                    if (rk.getId() >= 0) {
                        int index = remote.getKeys().indexOf(rk);
                        if (index < keyType.size() && tmpModelPositions.get(keyType.get(index)) != null) {
                            rk.setPositions(tmpModelPositions.get(keyType.get(index)));
                            //数字按键判断
                            if (entry.getKey() == keyType.get(index)) {
                                flag = true;
                            }
                        }
                    }
                }
            }
            //未匹配到的标准位置补一个空按键
            if (!flag && !(oldLayoutId != 0 && entry.getKey() == 800)) {
                RemoteKey rk = new RemoteKey();
                rk.setId(-1);
                rk.setInfrareds(null);
                rk.setName("");
                rk.setPositions(tmpModelPositions.get(entry.getKey()));
                rk.setProtocol(0);
                rk.setRemarks("");
                rk.setType(entry.getKey());
                remote.getKeys().add(rk);
            }
        }
    }

    public String buildRemoteName(Remote remote) {
        return RemoteUtils.getRemoteName(remote);
    }

    public boolean isRemoteExisting(Remote remote) {
        return remoteStore.containsRemote(remote.getId());
    }

    /**
     * Same as saveRemoteWithLayouts with no layout items, so any stored layout for the remote is
     * deleted.
     */
    public void saveRemoteNoLayout(Remote remote) {
        saveRemoteWithLayouts(remote, null);
    }

    /**
     * Only the remote record is deleted here; its layout rows and room configs are not touched.
     */
    public void deleteRemote(Remote remote) {
        remoteStore.deleteRemoteById(remote.getId());
    }

    public void updateRemote(Remote remote) {
        remoteStore.saveRemote(remote);
    }

    /**
     * 上传后服务器给出新id，把本地遥控器及其按键、房间配置改到新id下
     */
    public void updateRemoteId(String newId, String oldId) {
        // Loads the stored remote under oldId, moves it and each of its keys to newId, deletes the
        // old record and stores the moved one, then updates room configs for types 5 and 10. A
        // null newId, or no remote under oldId, leaves everything unchanged. Scenes, widgets and
        // caches keep the old id.
        Remote remote = remoteStore.getRemoteById(oldId);
        if (remote == null || newId == null) {
            return;
        }
        remote.setId(newId);
        if (remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                key.setRemote_id(newId);
            }
        }
        remoteStore.deleteRemoteById(oldId);
        remoteStore.replaceRemote(remote);
        updateRoomConfigRemoteId(oldId, remote);
    }

    public void updateRemoteFields(String remoteId, String remoteName) {
        remoteStore.updateRemoteName(remoteId, remoteName);

    }

    /**
     * Binds without null checks. Then, for a non-null remote, marks scenes as needing sync, drops
     * the remote from the searched list and resets its upload flag.
     */
    public void saveRemoteToScene(Room room, Remote remote) {
        sceneStore.addRemoteToRoom(remote, room);
        if (remote != null) {
            VariableManager.getInstance().setSceneSynced(false);
            RemoteStateManager.getInstance().removeSearchedRemote(remote.getId());
            VariableManager.getInstance().resetRemoteUpload(remote.getId());
        }
    }

    /**
     * Each room is written back with a null remote list; a null or empty room list does nothing.
     */
    public void clearSceneRemotes(List<Room> scenes) {
        if (scenes == null || scenes.size() == 0) {
            return;
        }
        for (Room scene : scenes) {
            scene.setRemotes(null);
            sceneStore.updateRoom(scene);
            if (scene.getRemotes() != null) {
                VariableManager.getInstance().setSceneSynced(false);
            }
        }
    }

    /**
     * A null or empty list leaves the table and the cache alone. Otherwise all stored configs and
     * the whole cache are dropped, then each element, cast to RoomConfig, is saved.
     * resetRoomConfigsFromList does the same with saveRoomConfigKeepOld.
     */
    public void resetRoomConfigs(List configs) {
        if (configs == null || configs.size() <= 0) {
            return;
        }

        RoomConfigDbHelper helper = new RoomConfigDbHelper();

        helper.deleteAllRoomConfigs();

        roomConfigCache.clear();

        for (Object obj : configs) {
            RoomConfig config = (RoomConfig) obj;
            helper.saveRoomConfig(config);
        }
    }

    public int getRemoteCount() {
        return remoteStore.getRemoteTotal();
    }

    /**
     * These are the types getKeyTypesWithDefaults appends to an appliance's key type list.
     */
    public List<Integer> getDefaultKeyTypes() {
        return remoteStore.getKeyTypes();
    }

    public SysNotice getSettingsTemplate() {
        SingleConfigDbHelper helper = new SingleConfigDbHelper();
        return helper.getSingleConfig();
    }

    /**
     * After login, takes the remotes the store reports as not modified by this user and passes
     * each one found in a cached room to rebuildRemoteForUser. Returns early when there are no
     * such remotes or no current user.
     */
    public void refreshRemotesAfterLogin() {
        Logger.d("DataBaseManager", "refrash_remotes_after_login...........##############################################################################################################################....");

        remoteStore.refreshEmptyUserDiys();

        List<Remote> ctrs = remoteStore.getRemotesNotModifiedByMe();
        if (ctrs == null || ctrs.size() == 0) {
            return;
        }

        Logger.d("DataBaseManager", "refrash_remotes_after_login..............ctrs.size=" + ctrs.size());
        User user = VariableManager.getInstance().getCurrentUser();

        if (user == null) {
            Logger.d("DataBaseManager", "refrash_remotes_after_login..............user=null!");
            return;
        }

        for (Remote ctr : ctrs) {
            Logger.d("DataBaseManager", "refrash_remotes_after_login.....VariableManager.getInstance().getUser()=" + user + "...ctr.name=" + ctr.getName() + ",ctr.mender_id=" + ctr.getModifier_id() + ",ctr.author_id=" + ctr.getAuthor_id());
            List<Room> scens = RemoteStateManager.getInstance().getScenes();
            if (scens != null && scens.size() > 0) {
                for (Room scen : scens) {
                    if (scen.getRemotes().contains(ctr)) {
                        rebuildRemoteForUser(user, ctr, scen);
                    }
                }
            }
        }
        // Widgets and scenes are reloaded only after every remote has been handled, and the
        // reloaded scenes get missing standard keys through loadSceneRemotes.
        WidgetSendHelper.getInstance().clean();
        WidgetSendHelper.getInstance().reloadWidgetRemotes();
        RemoteStateManager.getInstance().setScenes(loadSceneRemotes());
    }

    public User getLoginUser() {
        RemoteProfileDbHelper storage = new RemoteProfileDbHelper();
        return storage.getRemoteProfile();
    }

    public List<Remote> getRemotes() {
        return remoteStore.getAllBasicRemotes();
    }

    public List<Room> loadScenes(String remoteId) {

        Logger.d("DataBaseManager", "loadScenes......##########################..................开始加载场景及遥控器基础数据");
        Date st = new Date();

        List<Room> s = sceneStore.getAllRoomsWithBasicRemote(remoteId);
        Date et = new Date();
        Logger.e("DataBaseManager", "loadScenes......##########################..................加载场景及遥控器基础数据完成，用时：" + (et.getTime() - st.getTime()));
        return s;
    }

    /**
     * Loads rooms with their remotes and adds missing standard keys to each remote through
     * fillKeyPositions; positions are not filled here.
     */
    public List<Room> loadSceneRemotes() {
        List<Room> s = sceneStore.getAllRoomsWithRemote();
        if (s != null && s.size() > 0) {
            for (Room room : s) {
                if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                    for (Remote remote : room.getRemotes()) {
                        fillKeyPositions(remote);
                    }
                }
            }
        }

        return s;
    }

    public void clearScenes() {
        sceneStore.deleteAllRooms();
    }

    public List<String> getRemoteIds() {
        return remoteStore.getRemoteIds();
    }

    public List<Channel> getChannels(String remote_id) {
        ChannelVoiceDbHelper storage = new ChannelVoiceDbHelper();
        return storage.searchChannels(remote_id);
    }

    /**
     * Uses the static channel list shared by all callers. It is reloaded while it is null or
     * empty, so an empty channel table is queried again on every call. It reads getAllChannels,
     * where loadChannels reads loadEnabledChannels.
     */
    public List<Channel> getChannelsCached() {
        if (channels == null || channels.size() <= 0) {
            TvChannelDbHelper helper = new TvChannelDbHelper();
            channels = helper.getAllChannels();
            if (channels == null) {
                channels = new ArrayList<>();
            }
        }

        return channels;
    }

    public List<RoomConfig> getRoomConfigs() {
        RoomConfigDbHelper helper = new RoomConfigDbHelper();
        return helper.getAllRoomConfigs();
    }

    public void resetRoomConfigsFromList(List configs) {
        if (configs == null || configs.size() <= 0) {
            return;
        }

        RoomConfigDbHelper helper = new RoomConfigDbHelper();

        helper.deleteAllRoomConfigs();

        roomConfigCache.clear();

        for (Object obj : configs) {
            RoomConfig config = (RoomConfig) obj;
            helper.saveRoomConfigKeepOld(config);
        }
    }

    public List<WatchRecord> getInfraredChannels() {
        WatchRecordDbHelper helper = new WatchRecordDbHelper();

        return helper.getAllWatchRecords();
    }

    public List<Integer> getKeyTypes(Integer appliance_type, boolean forAir) {
        return remoteStore.getMachineKeyTypes(appliance_type);
    }

    /**
     * 电器类型的按键类型，并补上默认按键类型
     */
    public List<Integer> getKeyTypesWithDefaults(Integer appliance_type, boolean forAir) {
        // Appends each default type not already present to the list getKeyTypes returned, keeping
        // the existing order. If either list is null, the key types come back unchanged. Example:
        // [1, 2] with defaults [2, 815] gives [1, 2, 815].
        List<Integer> keyTypes = getKeyTypes(appliance_type, forAir);
        List<Integer> defaultTypes = getDefaultKeyTypes();
        if (defaultTypes != null && keyTypes != null) {
            for (Integer type : defaultTypes) {
                if (type != null && !keyTypes.contains(type)) {
                    keyTypes.add(type);
                }
            }
        }
        return keyTypes;
    }

    public List<RemoteTemplateType> getRemoteTemplates(Integer type) {
        return RemoteTemplateType.listByCategory(type);
    }

    /**
     * 由记忆键的红外码拼出频道号，无法解析时返回"N/A"
     */
    public String getChannelKeyCode(RemoteKey key) {
        Logger.e("getChannelFromMemoryKey",
                "getChannelFromMemoryKey-----------key:" + (key == null ? "null" : JSON.toJSONString(key)));
        // Splits the key into one key per infrared and joins their types as text, skipping type
        // 805. Example: infrared types 1, 2 and 805 give "12". A null key, no infrareds or no
        // split keys give "N/A"; split keys that are all 805 give an empty string.
        String channel;
        if (key != null && key.getInfrareds() != null && key.getInfrareds().size() != 0) {
            List<RemoteKey> memoryKeys = RemoteUtils.splitKeyByInfrared(key);
            if (memoryKeys != null && memoryKeys.size() != 0) {
                channel = "";
                for (RemoteKey memoryKey : memoryKeys) {
                    if (memoryKey != null && memoryKey.getType() != 805) {
                        channel = channel + memoryKey.getType();
                    }
                }
            } else {
                channel = "N/A";
            }
        } else {
            channel = "N/A";
        }
        return channel;
    }

    /**
     * Uses the same cache rule as getRoomConfig, but attaches the passed remote instead of loading
     * one by id; the remote is only used when the config is read from the store.
     */
    public RoomConfig getRoomConfigWithRemote(String remoteId, Remote remote) {
        RoomConfig config = roomConfigCache.get(remoteId);
        if (config == null || config.getChannelNums() == null) {
            RoomConfigDbHelper storage = new RoomConfigDbHelper();
            config = storage.getRoomConfigByRemote(remoteId);
            if (config == null) {
                return null;
            }

            if (config.getRemote() == null && config.getRemote_id() != null) {
                config.setRemote(remote);
            }

            roomConfigCache.put(remoteId, config);
        }

        return config;
    }

    /**
     * Builds a new list on each call, so callers may change it.
     */
    public List<Integer> getDefaultKeyTypeList() {
        List<Integer> currentKeyTypes = new ArrayList<>();

        currentKeyTypes.add(-90);
        currentKeyTypes.add(815);
        currentKeyTypes.add(816);
        currentKeyTypes.add(2001);
        currentKeyTypes.add(2003);
        currentKeyTypes.add(2002);

        return currentKeyTypes;
    }

    /**
     * Deletes the config's channel numbers from the store and clears them on the object. If this
     * object is the cached one, getRoomConfig will reload it from the store on its next call.
     */
    public void deleteRoomConfigEntry(RoomConfig config) {
        RoomConfigDbHelper helper = new RoomConfigDbHelper();
        helper.deleteChannelNums(config);

        config.setChannelNums(null);
    }

    /**
     * Picks a tip id as (int)(62 * d + 1) with d in [0, 1), giving ids 1 to 62; for example, d =
     * 0.5 gives 32.
     */
    public VoiceTip getRandomVoiceTip() {
        double d = Math.random();
        int i = (int) ((63 - 1) * d + 1);
        Log.e("随机", i + "ddddddddddd");
        return new VoiceTipDbHelper().getVoiceTipById(i);

    }

    /**
     * A null or empty id list returns null rather than an empty list. Otherwise one store lookup
     * per id fills the result in the same order, with whatever each lookup returns.
     */
    public List<Remote> getRemotesByIds(List<String> remoteIds) {
        if (remoteIds == null) {
            remoteIds = new ArrayList<>();
        }
        if (remoteIds.size() == 0) {
        }
        List<Remote> remotes = null;
        if (remoteIds.size() == 0) {
            return remotes;
        }

        remotes = new ArrayList<>();
        for (String remoteId : remoteIds) {
            remotes.add(remoteStore.getRemoteById(remoteId));
        }

        return remotes;
    }

    /**
     * 为房间中缺少按键的遥控器加载完整数据
     */
    public synchronized void fillSceneRemoteData(List<Room> scenes) {
        // Synchronized so two calls cannot load keys for the same rooms at once. Rooms with no
        // remote ids or with a null remote list are skipped. In the other rooms, each remote
        // without keys gets them from the store.
        if (scenes == null || scenes.size() == 0) {
            Logger.e("DataBaseManager", "fillSceneRemoteDate..................scenes==null||scenes.size()==0");
            return;
        } else {
            Date st = new Date();
            for (final Room room : scenes) {
                if (room.getRemote_ids() == null || room.getRemote_ids().size() <= 0) {
                    continue;
                }

                if (room.getRemotes() == null) {
                    Logger.e("DataBaseManager", "fillSceneRemoteDate..................room.getRemotes()...null!" + room.getName());
                    continue;
                }
                // Each room's key loads share one transaction on the other DataBaseManager class,
                // begun before that room's loop and ended after it.
                com.ixtetro.database.DataBaseManager.getInstance().beginTransaction();
                for (Remote remote : room.getRemotes()) {
                    if (remote.getKeys() == null || remote.getKeys().size() <= 0) {
                        remoteStore.loadRemoteKeys(remote);
                    }
                }
                com.ixtetro.database.DataBaseManager.getInstance().endTransaction();
            }
            Date et = new Date();

            Logger.i("DataBaseManager", "填充遥控器等数据完成....用时：" + (et.getTime() - st.getTime()));
        }
    }

}

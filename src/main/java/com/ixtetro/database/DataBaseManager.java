/*
 * Keeps one static DbUtils handle over user_data.db and exposes it through static setup routines
 * and instance wrappers that catch and log every database error. init must run first: it stores
 * the Context, copies the bundled tv.db resource to user_data.db when that file is missing, opens
 * it with MainDbUpgrader, enables transactions, moves data out of a legacy tailfun_data database
 * and then may start a room upload. The migration copies rooms, remotes, keys, infrared codes, key
 * positions and air-fan layouts, using a map from old to new key ids to link the child rows. Later
 * calls read and write remotes, their keys and the keys' infrared and position rows, rooms,
 * brands, match keys and TV listing caches. Most instance methods return null, false or 0 on
 * failure instead of throwing.
 */
package com.ixtetro.database;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.LayoutHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.ixtetro.client.UserClient;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.entity.DeviceCompat;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.AirFanLayout;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.MatchKey;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.User;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.CityConfig;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.Provider;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.TvShowImage;
import com.ixtetro.star.model.TvShowPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBaseManager {
    /**
     * Both init and getInstance synchronize on this object, so a getInstance call made while init
     * is running waits until setup has finished.
     */
    private static Object lock = new Object();
    /**
     * Set only by init. Every database path, broadcast and shared-preference lookup in this class
     * goes through it, so any static helper must run after init has stored it.
     */
    static Context context;
    /**
     * The single handle to user_data.db, created in init and shared by all static and instance
     * methods. The migration helpers take the legacy handle as a parameter named db, so they write
     * to this field by its qualified name DataBaseManager.db when they mean the new database.
     */
    static DbUtils db;
    /**
     * Absolute path of user_data.db inside the app's database directory, recorded in init just
     * before the handle is opened on it.
     */
    private static String dbPath;

    /**
     * Writes a fresh copy of the bundled database resource to user_data_upd.db. Any earlier copy
     * is deleted first, so the file never mixes old and new bytes. If the delete, the directory
     * creation or the file creation fails, the method returns without copying and without logging.
     */
    static void installUpdateDb() {
        try {
            File upd_db = new File(context.getDatabasePath("user_data_upd.db").getAbsolutePath());
            if (upd_db.exists()) {
                if (!upd_db.delete())
                    return;
            }
            // mkdirs is tried only when the parent directory is missing. The method stops only
            // when the directory is missing and also cannot be created.
            if (!new File(upd_db.getParent()).exists()
                    && !new File(upd_db.getParent()).mkdirs()) return;
            if (!upd_db.createNewFile()) return;
            InputStream inputStream = context.getClassLoader().getResourceAsStream("com/ixtetro/database/tv.db");//加载数据库文件
            // The stream is copied in 256-byte chunks until read returns -1, and each write uses
            // only the length read. For example, a 1000-byte resource is written as three full
            // chunks and one final chunk of 232 bytes.
            byte[] buffer = new byte[256];
            int length;
            FileOutputStream fs = new FileOutputStream(upd_db);
            while ((length = inputStream.read(buffer)) != -1)
                fs.write(buffer, 0, length);
            fs.flush();
            inputStream.close();
            fs.close();
        } catch (IOException e) {
            Logger.e("DataBaseManagerSdk", "install upd_db file failed!");
            e.printStackTrace();
        }
        Logger.e("DataBaseManagerSdk", "install upd_db file success!");
    }

    /**
     * Removes the copy made by installUpdateDb if it exists. A failed delete is ignored, because
     * the early return is the method's last statement anyway.
     */
    static void deleteUpdateDb() {
        File upd_db = new File(context.getDatabasePath("user_data_upd.db").getAbsolutePath());
        if (upd_db.exists()) {
            if (!upd_db.delete())
                return;
        }
    }

    /**
     * Runs once for each legacy tailfun_data file. If the file is absent it returns at once.
     * Otherwise it broadcasts that a move is under way, then copies rooms, remotes, keys and the
     * key children from the legacy handle, and room configurations and channel numbers from tv.db,
     * into the new database. The finally block deletes tailfun_data even after an exception, so
     * the next init finds no legacy file and skips the migration.
     */
    private static void migrateOldData() {
        File old_db = new File(context.getDatabasePath("tailfun_data").getAbsolutePath());
        if (!old_db.exists()) {
            Logger.e("DataBaseManagerSdk", "old version data not exist,do not need to copy data!");
            return;
        }
        Logger.e("DataBaseManagerSdk", "start moving old data!");
        // The broadcast is sent before any copying, so a receiver listening for this action hears
        // about it while the data is still being moved.
        Intent intentForUpdate = new Intent("action_intent_moving_data_for_update");
        context.sendBroadcast(intentForUpdate);
        // Two extra handles are opened, one on the legacy file and one on tv.db, each with its own
        // upgrade listener. Both are separate from the main db field and are closed by this
        // method.
        DbUtils tailfun_db = DbUtils.create(context, context.getDatabasePath("tailfun_data").getAbsolutePath(), 335,
                new LogDbUpgradeListener());
        DbUtils tv_db = DbUtils.create(context, context.getDatabasePath("tv.db").getAbsolutePath(), 329,
                new TvDbUpgradeListener());
        try {

            // The nesting sets the order of the copy. Keys are copied only when both scenes and
            // controllers exist, and infrared codes, positions and air-fan layouts are copied only
            // after copyKeys has filled keys_ids. Child rows whose old key id is not in that map
            // are dropped. When tb_scene is empty, no legacy data is copied, but the tv.db step
            // below still runs.
            Cursor mCursor = tailfun_db.execQuery("select * from tb_scene order by display_index ASC");
            if (mCursor.getCount() > 0) {
                copyRooms(tailfun_db, mCursor);
                Cursor remoteCursor = tailfun_db.execQuery("select * from tb_controller");
                if (remoteCursor.getCount() > 0) {
                    copyRemotes(tailfun_db, remoteCursor);
                    Cursor keyCursor = tailfun_db.execQuery("select * from tb_key");
                    if (keyCursor.getCount() > 0) {
                        //复制key需要返回新旧key_id的对应关系。
                        HashMap<String, Long> keys_ids = new HashMap<>();
                        copyKeys(keyCursor, keys_ids);
                        Cursor infCursor = tailfun_db.execQuery("select * from tb_infrared");
                        if (infCursor.getCount() > 0) {
                            copyInfrareds(keys_ids, infCursor);
                        }
                        infCursor.close();
                        Cursor positionCursor = tailfun_db.execQuery("select * from tb_key_position");
                        if (positionCursor.getCount() > 0) {
                            copyPositions(keys_ids, positionCursor);
                        }
                        positionCursor.close();
                        // This inner try swallows any exception from the air-fan query or its
                        // copy. The cursors are then closed and the tv.db step further down still
                        // runs, instead of control jumping to the outer catch.
                        try {
                            Cursor airfanPositionCursor = tailfun_db.execQuery("select * from tb_air_fan_layout");
                            if (airfanPositionCursor.getCount() > 0) {
                                copyAirFanKeyPositions(keys_ids, airfanPositionCursor);
                            }
                            airfanPositionCursor.close();
                        } catch (Exception e) {

                        }
                    }
                    keyCursor.close();
                }
                remoteCursor.close();
            } else {
                Logger.e("DataBaseManagerSdk", "mCursor.getCount() < 0");
            }
            mCursor.close();
            // The legacy handle is closed once its data is copied, before tv.db is read. The file
            // itself is removed only in the finally block.
            tailfun_db.close();

            // Room configurations are read from tv.db and saved into user_data.db with
            // saveBindingId. The channel numbers of each configuration are then selected by the
            // source id and stored with cfg_id set to rfg.getId().
            Cursor room_cfg = tv_db.execQuery("select * from tb_room_config");
            if (room_cfg.getCount() > 0) {
                while (room_cfg.moveToNext()) {
                    RoomConfig rfg = new RoomConfig();
                    int room_cfg_id = room_cfg.getInt(room_cfg.getColumnIndex("id"));
                    rfg.setId(room_cfg_id);
                    rfg.setConfig_name(room_cfg.getString(room_cfg.getColumnIndex("config_name")));
                    rfg.setProvince_id(room_cfg.getInt(room_cfg.getColumnIndex("province_id")));
                    rfg.setCity_id(room_cfg.getInt(room_cfg.getColumnIndex("city_id")));
                    rfg.setProvider_id(room_cfg.getInt(room_cfg.getColumnIndex("provider_id")));
                    rfg.setRemote_id(room_cfg.getString(room_cfg.getColumnIndex("remote_id")));
                    // The enable column holds an integer, and only the value 1 maps to true. For
                    // example, 0 or 2 both give a disabled configuration.
                    rfg.setEnable(room_cfg.getInt(room_cfg.getColumnIndex("enable")) == 1);
                    db.saveBindingId(rfg);

                    // One query runs per configuration. A configuration's channel rows are saved
                    // in a single saveAll, and a configuration with no channel rows saves none.
                    Cursor channel_cur = tv_db.execQuery("select * from tb_channel_num where cfg_id = " + room_cfg_id);
                    if (channel_cur.getCount() > 0) {
                        List<ChannelNum> channelNums = new ArrayList<>();
                        while (channel_cur.moveToNext()) {
                            ChannelNum channelNum = new ChannelNum();
                            channelNum.setId(channel_cur.getInt(channel_cur.getColumnIndex("id")));
                            channelNum.setChannel_id(channel_cur.getInt(channel_cur.getColumnIndex("channel_id")));
                            channelNum.setNum(channel_cur.getInt(channel_cur.getColumnIndex("num")));
                            channelNum.setCfg_id(rfg.getId());
                            channelNum.setEnable(channel_cur.getInt(channel_cur.getColumnIndex("enable")) == 1);
                            channelNums.add(channelNum);
                        }
                        Logger.e("DataBaseManagerSdk", "save channel nums size:" + channelNums.size() + "cofig:" + rfg.getConfig_name());
                        db.saveAll(channelNums);
                    }
                    channel_cur.close();
                }
            }
            room_cfg.close();

            tv_db.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("DataBaseManagerSdk", "exception:" + e);
        }finally {
            if (old_db != null) {
                if (old_db.delete()) {
                    Logger.e("DataBaseManagerSdk", "tailfun_data deleted...");
                } else {
                    Logger.e("DataBaseManagerSdk", "tailfun_data delete failed!");
                }
            }
        }
    }

    /**
     * Starts an upload only when there is a current user whose id is 0 and the network is
     * available. A null user, any other id, or no network leaves nothing to do. uploadRooms then
     * checks whether the upload has already happened.
     */
    public static void uploadUserData() {
        Logger.e("DataBaseManagerSdk", "uploadUserData...");
        User user = UserClient.getCurrentUser(context);
        if (user != null && user.getId() == 0) {
            Logger.e("DataBaseManagerSdk", "need uploadRooms!");
            if (DeviceUtil.isNetworkAvailable()) {
                uploadRooms(user);
            }
        }
    }

    /**
     * Uses the same lock as init, so an instance is not handed out while init is still installing,
     * opening or migrating the database.
     */
    public static DataBaseManager getInstance() {
        synchronized (lock) {
            return DataBaseManagerHolder.getInstance();
        }
    }

    /**
     * Copies the bundled resource to user_data.db on the first run. If an IOException occurs, the
     * partly written file is deleted. Otherwise the existence check below would treat a truncated
     * file as already installed, and later inits would never copy it again.
     */
    private static void installDb() {
        Logger.e("DataBaseManagerSdk", "installDB!");
        try {
            File db_file = new File(context.getDatabasePath("user_data.db").getAbsolutePath());
            // If user_data.db already exists it is kept as it is and no copy is made. The bundled
            // tv.db resource is copied only on first install, and later schema changes come from
            // MainDbUpgrader.
            if (db_file.exists()) return;
            InputStream inputStream = context.getClassLoader().getResourceAsStream("com/ixtetro/database/tv.db");//加载数据库文件
            byte[] buffer = new byte[256];
            int length;
            File file = new File(db_file.getParent());
            if (!file.exists()) {
                file.mkdirs();
            }
            // The result of createNewFile is not checked. FileOutputStream creates or truncates
            // the file in either case.
            db_file.createNewFile();
            FileOutputStream fs = new FileOutputStream(db_file);
            // The file is copied in the same 256-byte chunks as installUpdateDb, writing only the
            // bytes read in each pass.
            while ((length = inputStream.read(buffer)) != -1)
                fs.write(buffer, 0, length);
            fs.flush();
            inputStream.close();
            fs.close();
        } catch (IOException e) {
            Logger.e("DataBaseManagerSdk", "install db file failed!");
            new File(context.getDatabasePath("user_data.db").getAbsolutePath()).delete();
            e.printStackTrace();
        }
        Logger.e("DataBaseManagerSdk", "installDB OK!");
    }

    /**
     * Rebuilds the legacy keys with new long ids taken from the millisecond clock and records each
     * pair in keys_ids as old id to new id. The copies of infrared codes, positions and air-fan
     * layouts depend on that map. The map is filled before the single saveAll at the end.
     */
    private static void copyKeys(Cursor cursor, Map<String, Long> keys_ids) {
        Logger.e("DataBaseManagerSdk", "copy keys.");
        try {
            List<RemoteKey> keys = new ArrayList<>();
            while (cursor.moveToNext()) {
                RemoteKey key = new RemoteKey();
                String old_key_id = cursor.getString(cursor.getColumnIndex("id"));
                String remote_id = cursor.getString(cursor.getColumnIndex("controller_id"));
                String remote_src_id = cursor.getString(cursor.getColumnIndex("controller_src_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int type = cursor.getInt(cursor.getColumnIndex("keyType"));
                String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                int protocol = cursor.getInt(cursor.getColumnIndex("protocol"));
                String displayText = cursor.getString(cursor.getColumnIndex("displayText"));
                // If the clock value is already used as a new id, the loop sleeps 1 ms and reads
                // the clock again, so ids are unique within this run. For example, three keys read
                // in the same millisecond T get T, then at least T+1, then a later value again.
                long new_key_id = System.currentTimeMillis();
                while (keys_ids.containsValue(new_key_id)) {
                    Thread.sleep(1);
                    new_key_id = System.currentTimeMillis();
                }
                keys_ids.put(old_key_id, new_key_id);
                key.setId(new_key_id);
                // A negative keyType takes its name from displayText, and any other type takes it
                // from the name column. For example, keyType -1 with displayText "Fan" gives a key
                // named "Fan".
                if (type < 0) {
                    key.setName(displayText);
                } else {
                    key.setName(name);
                }
                key.setProtocol(protocol);
                key.setRemarks(remarks);
                key.setRemote_id(remote_id);
                key.setRemote_src_id(remote_src_id);
                key.setType(type);
                keys.add(key);
            }
            db.saveAll(keys);
            Logger.e("DataBaseManagerSdk", "copy keys success!size:" + keys.size());
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "copy keys failed!");
            e.printStackTrace();
        }
    }

    /**
     * Calls the declared beginTransaction method of DbUtils by reflection on the handle passed in.
     * setAccessible lets the call go through even when that method is not public. Any reflection
     * or database error is logged and swallowed, so the caller carries on with no transaction
     * opened.
     */
    public static void beginTransaction2(DbUtils db) {
        Logger.e("DataBaseManagerSdk", "beginTransaction");
        try {

            Class<?> utilsClass = DbUtils.class;
            Method m = utilsClass.getDeclaredMethod("beginTransaction");
            m.setAccessible(true);
            m.invoke(db);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "beginTransaction got an exception!" + e.getClass());
            e.printStackTrace();
        }
    }

    /**
     * Builds a Remote for each tb_controller row. The tb_machine row is looked up through the
     * legacy handle passed in, and the brand number is turned into a new brand id through
     * tb_brand_id_map in the main database. When no machine row matches, type stays 0 and no type
     * name, model or brand is set.
     */
    private static void copyRemotes(DbUtils db, Cursor cursor) {
        Logger.e("DataBaseManagerSdk", "copy remotes");
        try {
            List<Remote> remotes = new ArrayList<>();
            while (cursor.moveToNext()) {
                Remote remote = new Remote();
                String remote_id = cursor.getString(cursor.getColumnIndex("id"));
                String machine_id = cursor.getString(cursor.getColumnIndex("machine_id"));
                int uploaded = cursor.getInt(cursor.getColumnIndex("uploaded"));
                String remarks = cursor.getString(cursor.getColumnIndex("note"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String map_name = cursor.getString(cursor.getColumnIndex("model_id"));
                int ctr_type = cursor.getInt(cursor.getColumnIndex("ctr_source_type"));
                int app_ver = cursor.getInt(cursor.getColumnIndex("app_version"));
                int language = cursor.getInt(cursor.getColumnIndex("langue"));
                String diyResolution = cursor.getString(cursor.getColumnIndex("diyResolution"));
                // createTime and lastUpdateTime are both parsed before either setter runs. If only
                // the second parse fails, neither time is stored. The failure is logged and the
                // remote is still copied.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date create_time = formatter.parse(cursor.getString(cursor.getColumnIndex("createTime")));
                    Date modified_time = formatter.parse(cursor.getString(cursor.getColumnIndex("lastUpdateTime")));
                    remote.setCreate_time(create_time);
                    remote.setModified_time(modified_time);
                } catch (Exception e) {
                    Logger.e("DataBaseManagerSdk", "getRemote.....!!!...Exception -> " + e.getClass());
                }
                int useCount = cursor.getInt(cursor.getColumnIndex("usedTimes"));
                int praiseCount = cursor.getInt(cursor.getColumnIndex("praise_times"));
                int criType = cursor.getInt(cursor.getColumnIndex("criticize_times"));
                int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                int uei_control = cursor.getInt(cursor.getColumnIndex("uei"));
                int machineType = 0;
                String brand_number = "";
                String brand_remarks = "";
                String serial_number = "";
                // This query uses the legacy handle, because tb_machine exists only in
                // tailfun_data.
                Cursor machine = db.execQuery("select * from tb_machine where id = '" + machine_id + "'");
                if (machine.getCount() > 0) {
                    machine.moveToFirst();
                    machineType = machine.getInt(machine.getColumnIndex("machineType"));
                    brand_number = machine.getString(machine.getColumnIndex("brand_number"));
                    brand_remarks = machine.getString(machine.getColumnIndex("remarks"));
                    serial_number = machine.getString(machine.getColumnIndex("serialnumber"));
                    // The brand map is read from the main database through the qualified static
                    // field, not from the legacy parameter that shares the name db. A brand number
                    // with no match is logged and leaves the brand id unset.
                    Cursor brand_id_cur = DataBaseManager.db.execQuery("select id from tb_brand_id_map where brand_number = '" + brand_number + "'");
                    if (brand_id_cur.getCount() > 0) {
                        brand_id_cur.moveToFirst();
                        long newBrandId = brand_id_cur.getLong(brand_id_cur.getColumnIndex("id"));
                        remote.setBrand_id(newBrandId);
                    } else {
                        Logger.e("DataBaseManagerSdk", "old brandNum:" + brand_number + ",not found!");
                    }
                    brand_id_cur.close();
                    remote.setType(machineType);
                    remote.setType_name(brand_remarks);
                    remote.setModel(serial_number);
                }
                machine.close();
                remote.setId(remote_id);
                remote.setUploaded(uploaded == 1);
                remote.setName(name);
                // The model_id text column is turned into a numeric layout id by LayoutHelper
                // before it is stored.
                int layout_id = LayoutHelper.getLayoutId(map_name);
                remote.setLayout_id(layout_id);
                remote.setCtr_source_type(ctr_type);
                // The legacy integer app version is stored as a string. For example, 12 becomes
                // "12".
                remote.setApp_ver(app_ver + "");
                remote.setLang(language);
                remote.setDpi(diyResolution);
                // The counters move to differently named fields: usedTimes goes to download_count,
                // criticize_times to down_count and praise_times to up_count.
                remote.setDownload_count(useCount);
                remote.setDown_count(criType);
                remote.setUp_count(praiseCount);
                remote.setDeleted(deleted == 1);
                remote.setRemarks(remarks);
                remote.setUei(uei_control == 1);
                remotes.add(remote);
            }
            // All remotes are saved in one batch. An exception while reading any row skips the
            // whole batch, because the catch sits outside the loop.
            DataBaseManager.db.saveAll(remotes);
            Logger.e("DataBaseManagerSdk", "copy remotes success!size:" + remotes.size());
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "copy remotes failed!" + e.getClass());
            e.printStackTrace();
        }
    }

    /**
     * Copies air-fan layout rows, keeping the controller id and replacing the old key id with the
     * new one from keys_ids. Each row is logged and skipped when its key was not copied. The rows
     * keep their own ids, unlike copyPositions and copyInfrareds, which assign new ones.
     */
    private static void copyAirFanKeyPositions(Map<String, Long> keys_ids, Cursor cursor) {
        Logger.e("DataBaseManagerSdk", "copy AirFanKeyPostion!");
        try {
            List<AirFanLayout> positions = new ArrayList<>();
            while (cursor.moveToNext()) {
                AirFanLayout layout = new AirFanLayout();
                String ctr_id = cursor.getString(cursor.getColumnIndex("controller_id"));
                String key_id = cursor.getString(cursor.getColumnIndex("key_id"));
                int keyType = cursor.getInt(cursor.getColumnIndex("key_type"));
                int row = cursor.getInt(cursor.getColumnIndex("row"));
                int column = cursor.getInt(cursor.getColumnIndex("column"));
                int size = cursor.getInt(cursor.getColumnIndex("size"));
                layout.setColumn(column);
                layout.setController_id(ctr_id);
                // Rows whose key_id has no migrated key are skipped.
                Long newKeyId = keys_ids.get(key_id);
                if (newKeyId == null) {
                    Logger.e("DataBaseManagerSdk", "new id is null,old--->" + key_id);
                    continue;
                }
                layout.setKey_id(newKeyId);
                layout.setKey_type(keyType);
                layout.setRow(row);
                layout.setSize(size);
                positions.add(layout);
            }
            db.saveAll(positions);
            Logger.e("DataBaseManagerSdk", "copy AirFanKeyPostion success!size:" + positions.size());
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "copy AirFanKeyPostion fail!");
            e.printStackTrace();
        }
    }

    /**
     * Tries to insert every key at once. On any exception it calls updateAll on the same list, so
     * keys whose rows are already stored still end up with the new values. A failure in the update
     * as well is only logged.
     */
    private void saveKeys(List<RemoteKey> keys) {
        try {
            db.saveAll(keys);
        } catch (Exception e) {
            Logger.printException(e);
            try {
                db.updateAll(keys);
            } catch (Exception e1) {
                Logger.printException(e1);
            }
        }
    }

    /**
     * Marks the transaction successful and then ends it, both through reflection on the handle
     * passed in. Work done since beginTransaction2 is therefore committed. A reflection or
     * database error is logged and swallowed.
     */
    public static void endTransaction2(DbUtils db) {
        Logger.e("DataBaseManagerSdk", "endTransaction");
        try {

            Class<?> utilsClass = DbUtils.class;
            Method m = utilsClass.getDeclaredMethod("setTransactionSuccessful");

            m.setAccessible(true);
            m.invoke(db);

            m = utilsClass.getDeclaredMethod("endTransaction");
            m.setAccessible(true);
            m.invoke(db);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "endTransaction got an exception!" + e.getClass());
            e.printStackTrace();
        }
    }

    /**
     * Builds one Room for each legacy scene. Scenes are numbered by their place in the cursor,
     * which the caller sorts by display_index, so three scenes get numbers 0, 1 and 2. Each room
     * gets the controller ids linked to its scene in tb_scene_controller, and JsonUtil stores the
     * old scene id with its new number.
     */
    private static void copyRooms(DbUtils db, Cursor mCursor) {
        Logger.e("DataBaseManagerSdk", "copy rooms.");
        try {
            List<Room> rooms = new ArrayList<>();
            int i = 0;
            while (mCursor.moveToNext()) {
                Room room = new Room();
                String id = mCursor.getString(mCursor.getColumnIndex("id"));
                String roomName = mCursor.getString(mCursor.getColumnIndex("name"));
                String roomImg = mCursor.getString(mCursor.getColumnIndex("displayImg_path"));
                room.setName(roomName);
                room.setImg(roomImg);
                room.setNo(i);
                // The list is created before the lookup, so a scene with no controllers still gets
                // an empty list. Its JSON form is then "[]" rather than null.
                room.setRemote_ids(new ArrayList<String>());
                Cursor scene_ctr_cur = db.execQuery("select controller_id from tb_scene_controller where scene_id = '" + id + "'");
                if (scene_ctr_cur.getCount() > 0) {
                    while (scene_ctr_cur.moveToNext()) {
                        String remote_id = scene_ctr_cur.getString(scene_ctr_cur.getColumnIndex("controller_id"));
                        room.getRemote_ids().add(remote_id);
                    }
                }
                scene_ctr_cur.close();
                // i grows after setNo, so the first scene gets 0.
                i++;
                // The id list is also stored as a JSON string. For example, ids a and b give
                // ["a","b"].
                room.setRemote_ids_json(JSON.toJSONString(room.getRemote_ids()));
                rooms.add(room);
                Logger.e("DataBaseManagerSdk", "update ott remotes");
                JsonUtil.saveOttRoomNo(context, id, room.getNo());
            }
            // Every Room row already in the main database is deleted before the migrated rooms are
            // saved, so the migrated rooms replace them instead of being added alongside.
            DataBaseManager.db.deleteAll(Room.class);
            DataBaseManager.db.saveAll(rooms);
            Logger.e("DataBaseManagerSdk", "copy rooms success,size:" + rooms.size());
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "copy rooms failed!");
            e.printStackTrace();
        }
    }

    /**
     * Copies legacy key positions. Each kept row gets a fresh id from LocalIrDb.nextId and the new
     * key id from keys_ids. Rows whose old key id has no entry in the map are skipped without a
     * log line.
     */
    private static void copyPositions(Map<String, Long> keys_ids, Cursor cursor) {
        Logger.e("DataBaseManagerSdk", "copy positions!");
        try {
            List<KeyPosition> positions = new ArrayList<>();

            while (cursor.moveToNext()) {
                KeyPosition position = new KeyPosition();
                String key_id = cursor.getString(cursor.getColumnIndex("key_id"));
                int row = cursor.getInt(cursor.getColumnIndex("row"));
                int column = cursor.getInt(cursor.getColumnIndex("column"));
                int screen_num = cursor.getInt(cursor.getColumnIndex("screenNum"));
                int ver_or_hoz = cursor.getInt(cursor.getColumnIndex("verOrHoz"));
                int size = cursor.getInt(cursor.getColumnIndex("size"));
                position.setColumn(column);
                Long newKeyId = keys_ids.get(key_id);
                if (newKeyId != null) {
                    position.setId(LocalIrDb.nextId());
                    position.setKey_id(newKeyId);
                    position.setKey_size(size);
                    position.setOrientation(ver_or_hoz);
                    position.setRow(row);
                    position.setScreen_num(screen_num);
                    positions.add(position);
                }
            }
            db.saveAll(positions);
            Logger.e("DataBaseManagerSdk", "copy positions success,size:" + positions.size());
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "copy positions failed!");
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when JsonUtil reports the user data as already uploaded. Otherwise it loads
     * every room, attaches the Remote objects for its stored ids and hands the rooms, the user's
     * id and the email to UserDataUploader. If loading throws, the upload still goes ahead with
     * the empty list created below. The user must be non-null, which uploadUserData checks.
     */
    public static void uploadRooms(User user) {
        if (JsonUtil.isUserDataUploaded(context)) {
            Logger.e("DataBaseManagerSdk", "already uploaded!");
            return;
        }
        List<Room> rooms = new ArrayList<>();

        try {
            rooms = db.findAll(Room.class);
            if (rooms != null) {
                for (Room room : rooms) {
                    List<Remote> remotes = new ArrayList<>();
                    if (room.getRemote_ids() != null) {
                        for (String remote_id : room.getRemote_ids()) {
                            // Remotes are looked up one by one in the order of the room's id list.
                            // Whatever findById returns for each id is added to the list.
                            remotes.add(db.findById(Remote.class, remote_id));
                        }
                    }
                    room.setRemotes(remotes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserDataUploader uploader = new UserDataUploader(context);
        uploader.upload(user.getId(), user.getEmail(), rooms, new UserSyncCallback(user));
    }

    /**
     * Copies legacy infrared codes for keys that were migrated. Each kept row gets a fresh id and
     * the new key id. Its raw blob is converted by LocalIrDb using the frequency, and its remarks
     * text becomes a numeric mark through parseKeyMark.
     */
    private static void copyInfrareds(Map<String, Long> keys_ids, Cursor cursor) {
        Logger.e("DataBaseManagerSdk", "copy infareds.");
        try {
            List<Infrared> infareds = new ArrayList<>();
            while (cursor.moveToNext()) {
                Infrared inf = new Infrared();
                int kt = cursor.getInt(cursor.getColumnIndex("keyType"));
                int ft = cursor.getInt(cursor.getColumnIndex("functionType"));
                byte[] data = cursor.getBlob(cursor.getColumnIndex("infraredValue"));
                int freq = cursor.getInt(cursor.getColumnIndex("freq"));
                // A frequency of zero or less becomes 38000 before the conversion, so the stored
                // freq and the value used to convert the data agree. For example, a row with freq
                // 0 is converted and saved with 38000.
                if (freq <= 0) freq = 38000;
                int quality = cursor.getInt(cursor.getColumnIndex("quality"));
                int pri = cursor.getInt(cursor.getColumnIndex("priority"));
                String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                String key_id = cursor.getString(cursor.getColumnIndex("key_id"));
                Long newKeyId = keys_ids.get(key_id);
                if (newKeyId != null) {
                    inf.setId(LocalIrDb.nextId());
                    inf.setKey_id(newKeyId);
                    inf.setKey_type(kt);
                    inf.setData(LocalIrDb.getInstance(context).convertIrData(freq, data));
                    inf.setFreq(freq);
                    inf.setFunc(ft);
                    inf.setMark(parseKeyMark(remarks));
                    inf.setPriority(pri);
                    inf.setQuality(quality);
                    infareds.add(inf);
                }
            }
            db.saveAll(infareds);
            Logger.e("DataBaseManagerSdk", "copy infareds success,size:" + infareds.size());
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "copy infareds failed!");
            e.printStackTrace();
        }
    }

    /**
     * A plain insert of the author. Any exception is logged and dropped, so the remote save that
     * called it goes on.
     */
    private void saveUser(User author) {
        try {
            db.save(author);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Maps a remarks string to an integer mark. null gives 0, "A" gives 1 and "B" gives 2. A
     * numeric string gives its value, so "7" gives 7, while text that Integer.valueOf rejects,
     * such as "x" or " 7", gives 0.
     */
    private static int parseKeyMark(String remarks) {
        if (remarks == null) {
            return 0;
        }
        switch (remarks) {
            case "A":
                return 1;
            case "B":
                return 2;
            default:
                int mark = 0;
                try {
                    mark = Integer.valueOf(remarks);
                } catch (Exception e) {

                }
                return mark;
        }
    }

    /**
     * Deletes every RemoteKey whose remoteId column equals the given id. It only removes key rows,
     * not the keys' infrared or position rows.
     */
    private void deleteRemoteKeys(String remote_id) {
        try {
            db.delete(RemoteKey.class, WhereBuilder.b("remoteId", "=", remote_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. The context must be stored before installDb resolves paths, and installDb
     * must run before DbUtils.create so the handle opens the copied database rather than an empty
     * new file. Transactions are enabled before the migration writes, and the migration finishes
     * before uploadUserData so an upload can include migrated rooms. The whole setup holds the
     * lock.
     */
    public static void init(Context cont) {
        Logger.e("DataBaseManagerSdk", "init!");
        synchronized (lock) {
            DataBaseManager.context = cont;
            installDb();
            dbPath = DataBaseManager.context.getDatabasePath("user_data.db").getAbsolutePath();
            db = DbUtils.create(DataBaseManager.context, dbPath, 16, new MainDbUpgrader());
            db.configAllowTransaction(true);
            migrateOldData();
            uploadUserData();
            Log.e("DataBaseManagerSdk", "init over!");
        }
    }

    /**
     * Like the other record wrappers below, this one passes the object straight to DbUtils and
     * only logs a failure, so a caller cannot tell a failed write from one that succeeded.
     */
    public void deleteRecord(Object object) {
        try {
            db.delete(object);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "deleteRecord failed!" + e);
        }
    }

    public void saveRecord(Object object) {
        try {
            db.save(object);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "saveRecord failed!" + e);
        }
    }

    /**
     * Uses DbUtils.saveBindingId instead of save. Its failure log uses the same text as
     * saveRecord.
     */
    public void saveBindingRecord(Object object) {
        try {
            db.saveBindingId(object);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "saveRecord failed!" + e);
        }
    }

    public void saveOrUpdateRecord(Object object) {
        try {
            db.saveOrUpdate(object);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "saveOrUpdateRecord failed!" + e);
        }
    }

    /**
     * Returns null if the query throws. Otherwise it returns whatever findAll gives.
     */
    public List<Brand> getAllBrands() {
        List<Brand> brands = null;
        try {
            brands = db.findAll(Brand.class);
        } catch (Exception e) {
            Logger.printException(e);
        }
        return brands;
    }

    /**
     * Selects forenotices whose pt is before now and whose type is "1", then deletes them. Their
     * attached images are then deleted too. The images are gathered from the objects already
     * loaded in memory, so deleting the forenotice rows first does not lose them.
     */
    public void deleteExpiredTvShowsAndImages() {
        try {
            Date now = new Date();
            Selector selector = Selector.from(TvForenotice.class);
            selector.where(WhereBuilder.b("pt", "<", now).and("type", "=", "1"));
            List<TvForenotice> tvfs = db.findAll(selector);
            if (tvfs != null) {
                db.deleteAll(tvfs);
                List<TvShowImage> preview_images = new ArrayList<>();
                for (TvForenotice tvf : tvfs) {
                    if (tvf.getTvshowImgs() != null) {
                        preview_images.addAll(tvf.getTvshowImgs());
                    }
                }
                if (preview_images.size() > 0) {
                    db.deleteAll(preview_images);
                }
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Returns true only when deleteAll finished without an exception.
     */
    public boolean deleteAllMatchKeys() {
        boolean upload_success = false;
        try {
            db.deleteAll(MatchKey.class);
            upload_success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return upload_success;
    }

    /**
     * Checks the running device's Build.BRAND and Build.MODEL against the DeviceCompat table
     * through isTypecDevice.
     */
    public boolean isCurrentDeviceTypec() {
        return isTypecDevice(android.os.Build.BRAND, android.os.Build.MODEL);
    }

    /**
     * Devices on API level 21 or higher are always treated as supported. Older devices are
     * supported only when a DeviceCompat row matches both brand and model exactly, and a query
     * error counts as unsupported.
     */
    public boolean isSupportedDevice() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;

        Selector selector = Selector.from(DeviceCompat.class);
        selector.where(WhereBuilder.b("brand", "=", brand));
        selector.and(WhereBuilder.b("model", "=", model));
        try {
            DeviceCompat device = db.findFirst(selector);
            if (device != null) {
                return true;
            }
        } catch (DbException e) {
        }
        return false;
    }

    /**
     * Counts only remotes whose deleted flag is false, whereas hasRemotes counts every row. For
     * example, with two rows of which one is deleted, this returns 1 and hasRemotes returns true.
     */
    public long getRemoteCount() {
        long count = 0;
        try {
            Selector selector = Selector.from(Remote.class);
            selector.where(WhereBuilder.b("deleted", "=", false));
            count = db.count(selector);
        } catch (Exception e) {
            Logger.printException(e);
        }
        return count;
    }

    public boolean hasRemotes() {
        boolean hasRows = false;
        try {
            hasRows = db.count(Remote.class) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasRows;
    }

    /**
     * Returns null when the lookup throws. getRemoteById relies on that to leave the author empty
     * instead of failing.
     */
    public User getAuthorById(long authorId) {
        User author = null;
        try {
            author = db.findById(User.class, authorId);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "获取作者失败");
            Logger.printException(e);
        }
        return author;
    }

    /**
     * Returns null when the lookup throws. getRemoteById relies on that to leave the brand empty
     * instead of failing.
     */
    public Brand getBrandById(long brandId) {
        Brand brand = null;
        try {
            brand = db.findById(Brand.class, brandId);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "获取brand失败");
            Logger.printException(e);
        }
        return brand;
    }

    /**
     * Infrared rows are matched on the column keyId, while key positions use key_id. Any new query
     * must use the matching spelling for each table.
     */
    public List<Infrared> getInfraredsByKeyId(long keyId) {
        List<Infrared> infareds = null;
        try {
            Selector selector = Selector.from(Infrared.class).where(WhereBuilder.b("keyId", "=", keyId));
            infareds = db.findAll(selector);
        } catch (Exception e) {
            Logger.printException(e);
        }
        return infareds;
    }

    /**
     * Matched on key_id, the same column that deletePositionsByKeyId and deleteKeyChildren use for
     * positions.
     */
    public List<KeyPosition> getPositionsByKeyId(long keyId) {
        List<KeyPosition> positions = null;
        try {
            Selector selector = Selector.from(KeyPosition.class).where(WhereBuilder.b("key_id", "=", keyId));
            positions = db.findAll(selector);
        } catch (Exception e) {
            Logger.printException(e);
        }
        return positions;
    }

    public void deleteInfraredsByKeyId(long keyId) {
        try {
            db.delete(Infrared.class, WhereBuilder.b("keyId", "=", keyId));
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    public void deletePositionsByKeyId(long keyId) {
        try {
            db.delete(KeyPosition.class, WhereBuilder.b("key_id", "=", keyId));
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Removes forenotices whose type is not 1 and whose cacheDate is older than now minus milis.
     * For example, milis of 86400000 removes rows cached more than a day ago. Type-1 rows are kept
     * here and are removed by play time in deleteExpiredTvShowsAndImages.
     */
    public void deleteExpiredForenotices(long milis) {
        try {
            WhereBuilder wb = WhereBuilder.b("cacheDate", "<", (new Date().getTime() - milis)).and("type", "!=", 1);
            db.delete(TvForenotice.class, wb);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * T is not checked. It takes whatever type the caller assigns the result to, so a selector
     * built for a different class fails only when the elements are used.
     */
    public <T> List<T> queryRecords(Selector selector) {
        List<T> records = null;
        try {
            records = db.findAll(selector);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "getAllRecords failed!" + e);
        }
        return records;
    }

    public <T> boolean deleteRecords(Class<T> clazz, WhereBuilder where) {
        boolean success = false;
        try {
            db.delete(clazz, where);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Assembles a remote with its brand, its author and its keys, each key carrying its infrared
     * list. Key positions are not attached. Any exception during the assembly returns null rather
     * than a partly filled remote. A missing brand or author leaves that field null, because those
     * lookups catch their own errors.
     */
    public Remote getRemoteById(String remote_id) {
        Remote remote = null;
        try {
            remote = db.findById(Remote.class, remote_id);
            Brand brand = getBrandById(remote.getBrand_id());
            remote.setBrand(brand);
            User author = getAuthorById(remote.getAuthor_id());
            remote.setAuthor(author);
            List<RemoteKey> keys = getKeysByRemoteId(remote_id);
            if (keys != null) {
                for (RemoteKey key : keys) {
                    List<Infrared> infareds = getInfraredsByKeyId(key.getId());
                    key.setInfrareds(infareds);
                }
                remote.setKeys(keys);
            }
        } catch (Exception e) {
            Logger.printException(e);
            remote = null;
        }
        return remote;
    }

    /**
     * Loads only the Remote row, with no brand, author or keys. It is cheaper than getRemoteById
     * when only the remote's own fields are needed.
     */
    public Remote getBasicRemoteById(String remote_id) {
        Remote remote = null;
        try {
            remote = db.findById(Remote.class, remote_id);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "getBasicRemoteById," + e);
        }
        return remote;
    }

    public void saveOrUpdateForenotices(List<TvForenotice> forenotices) {
        try {
            db.saveOrUpdateAll(forenotices);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    public void saveOrUpdateTvShows(List<ForenoticeRecord> tvshows) {
        try {
            db.saveOrUpdateAll(tvshows);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * A plain insert of the whole list. A failure is logged, and none of the list is reported back
     * as unsaved.
     */
    public void saveTvShowPreviews(List<TvShowPreview> tvshowPreviews) {
        try {
            db.saveAll(tvshowPreviews);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("DataBaseManagerSdk", "save TvShowPreview failed!");
        }
    }

    public void saveInfrareds(List<Infrared> infareds) {
        try {
            db.saveAll(infareds);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Same rule as deleteExpiredForenotices but for ForenoticeRecord rows. It uses the cacheTime
     * column and also keeps rows whose type is 1.
     */
    public void deleteExpiredTvShows(long milis) {
        try {
            WhereBuilder wb = WhereBuilder.b("cacheTime", "<", (new Date().getTime() - milis)).and("type", "!=", 1);
            db.delete(ForenoticeRecord.class, wb);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Deletes cached show images older than now minus milis, whatever their type.
     */
    public void deleteExpiredPreviews(long milis) {
        try {
            WhereBuilder wb = WhereBuilder.b("cacheTime", "<", (new Date().getTime() - milis));
            db.delete(TvShowImage.class, wb);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Returns true only when a DeviceCompat row matches both brand and model and its typec value
     * is 1. No match, any other value or a query error all give false.
     */
    public boolean isTypecDevice(String brand, String model) {
        Selector selector = Selector.from(DeviceCompat.class);
        selector.where(WhereBuilder.b("brand", "=", brand));
        selector.and(WhereBuilder.b("model", "=", model));
        try {
            DeviceCompat device = db.findFirst(selector);
            if (device != null && device.getTypec() == 1) {
                return true;
            }
        } catch (DbException e) {
        }
        return false;
    }

    /**
     * Inserts the remote, then saves its brand and author, then saves its keys through saveKeys.
     * For each key it stamps the key id on the key's infrared codes, gives new ids to codes whose
     * id is 0, and collects the positions. It then deletes the stored children of those keys
     * before inserting the new ones, so the children are replaced rather than duplicated.
     */
    public boolean saveRemoteWithKeys(Remote remote) {
        boolean success = false;
        try {
            db.save(remote);
            saveBrand(remote.getBrand());
            saveUser(remote.getAuthor());
            List<RemoteKey> keys = remote.getKeys();
            if (keys != null) {
                saveKeys(keys);
                List<Infrared> new_fs = new ArrayList<>();
                List<Long> new_key_ids = new ArrayList<>();
                List<KeyPosition> newpositions = new ArrayList<>();
                for (RemoteKey k : keys) {
                    if (k != null) {
                        new_key_ids.add(k.getId());
                        List<Infrared> fs = k.getInfrareds();
                        // For example, a key with id 5 carrying codes with ids 0 and 9 gets both
                        // codes' key_id set to 5. The first code takes LocalIrDb.nextId() and the
                        // second keeps 9.
                        if (fs != null && fs.size() > 0) {
                            for (Infrared f : fs) {
                                f.setKey_id(k.getId());
                                if (f.getId() == 0) {
                                    f.setId(LocalIrDb.nextId());
                                }
                            }
                            new_fs.addAll(fs);
                        }
                        // Positions are collected as given. Unlike the infrared codes, their key
                        // id is not set here, so it must already be right on each position.
                        List<KeyPosition> ps = k.getPositions();
                        if (ps != null && ps.size() > 0) {
                            newpositions.addAll(ps);
                        }
                    }
                }
                Log.e("DataBaseManagerSdk", "4.2.delete exist infrareds and positions!time=" + System.currentTimeMillis());
                deleteKeyChildren(new_key_ids);
                Log.e("DataBaseManagerSdk", "4.3.save infrareds!time=" + System.currentTimeMillis());
                db.saveAll(new_fs);
                Log.e("DataBaseManagerSdk", "4.4.save positions!time=" + System.currentTimeMillis());
                db.saveAll(newpositions);
                Log.e("DataBaseManagerSdk", "5.over!time=" + System.currentTimeMillis());
            }
            // true means only that the statements here ran without throwing. saveBrand, saveUser,
            // saveKeys and deleteKeyChildren catch their own errors, so a failure inside them does
            // not change the result.
            success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return success;
    }

    /**
     * Differs from saveRemoteWithKeys in three ways. The remote is saved or updated, every stored
     * key with this remote id is deleted first, and the new keys go through saveOrUpdateAll. Keys
     * missing from the new list therefore disappear, and the rest are rewritten. The infrared and
     * position children are then replaced in the same way.
     */
    public boolean saveOrUpdateRemote(Remote remote) {
        boolean success = false;
        try {
            Log.e("DataBaseManagerSdk", "1.save remote!time=" + System.currentTimeMillis());
            db.saveOrUpdate(remote);
            Log.e("DataBaseManagerSdk", "2.save brand!time=" + System.currentTimeMillis());
            saveBrand(remote.getBrand());
            Log.e("DataBaseManagerSdk", "3.save Author!time=" + System.currentTimeMillis());
            saveUser(remote.getAuthor());
            Log.e("DataBaseManagerSdk", "4.save keys!time=" + System.currentTimeMillis());
            deleteRemoteKeys(remote.getId());
            List<RemoteKey> keys = remote.getKeys();
            if (keys != null) {
                Log.e("DataBaseManagerSdk", "4.1.save key!time=" + System.currentTimeMillis());
                db.saveOrUpdateAll(keys);
                List<Infrared> new_fs = new ArrayList<>();
                List<Long> new_key_ids = new ArrayList<>();
                List<KeyPosition> newpositions = new ArrayList<>();
                for (RemoteKey k : keys) {
                    if (k != null) {
                        new_key_ids.add(k.getId());
                        List<Infrared> fs = k.getInfrareds();
                        if (fs != null && fs.size() > 0) {
                            for (Infrared f : fs) {
                                f.setKey_id(k.getId());
                                if (f.getId() == 0) {
                                    f.setId(LocalIrDb.nextId());
                                }
                            }
                            new_fs.addAll(fs);
                        }
                        List<KeyPosition> ps = k.getPositions();
                        if (ps != null && ps.size() > 0) {
                            newpositions.addAll(ps);
                        }
                    }
                }
                Log.e("DataBaseManagerSdk", "4.2.delete exist infrareds and positions!time=" + System.currentTimeMillis());
                deleteKeyChildren(new_key_ids);
                Log.e("DataBaseManagerSdk", "4.3.save infrareds!time=" + System.currentTimeMillis());
                db.saveAll(new_fs);
                Log.e("DataBaseManagerSdk", "4.4.save positions!time=" + System.currentTimeMillis());
                db.saveAll(newpositions);
                Log.e("DataBaseManagerSdk", "5.over!time=" + System.currentTimeMillis());
            }
            success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return success;
    }


    public long countRecords(Selector selector) {
        long count = 0;
        try {
            count = db.count(selector);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "getCount failed!" + e);
        }
        return count;
    }

    /**
     * Inserts the show, then its previews through the shared instance. A failure saving the
     * previews is logged inside saveTvShowPreviews and does not reach this catch.
     */
    public void saveTvShow(ForenoticeRecord tvshow) {
        try {
            db.save(tvshow);
            if (tvshow.getPreviews() != null) {
                getInstance().saveTvShowPreviews(tvshow.getPreviews());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("DataBaseManagerSdk", "save tvshow failed!");
        }
    }

    public void savePositions(List<KeyPosition> positions) {
        try {
            db.saveAll(positions);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Deletes the infrared rows matching keyId and then the position rows matching key_id for
     * every id in the list. If the first delete throws, the second is skipped.
     */
    public void deleteKeyChildren(List<Long> keyIds) {
        try {
            db.delete(Infrared.class, WhereBuilder.b("keyId", "in", keyIds));
            db.delete(KeyPosition.class, WhereBuilder.b("key_id", "in", keyIds));
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * A null or empty list returns early and keeps the stored match keys. Otherwise every match
     * key is replaced and today's date as yyyy-MM-dd is committed under lastUpDateDate. If saveAll
     * throws, the date is not updated.
     */
    public void updateMatchKeys(List<MatchKey> keys) {
        try {
            if (keys == null || keys.size() == 0) {
                return;
            }
            deleteAllMatchKeys();
            db.saveAll(keys);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String now = sdf.format(date);
            SharedPreferences sharedPreferences = context.getSharedPreferences("match_key_update_date", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("lastUpDateDate", now).commit();
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "更新遥控器匹配序列表失败。。。");
            Logger.printException(e);
        }
    }

    public void saveOrUpdateBrands(List<Brand> brands) {
        if (brands != null) {
            try {
                db.saveOrUpdateAll(brands);
            } catch (Exception e) {
                Logger.printException(e);
            }
        }
    }

    public boolean saveOrUpdateTvShowCaches(List<TvShowImage> caches) {
        boolean success = false;
        try {
            db.saveOrUpdateAll(caches);
            success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return success;
    }

    /**
     * The instance version of beginTransaction2, working on the shared handle. It pairs with
     * endTransaction, which always commits.
     */
    public void beginTransaction() {
        Logger.e("DataBaseManagerSdk", "beginTransaction");
        try {

            Class<?> utilsClass = DbUtils.class;
            Method m = utilsClass.getDeclaredMethod("beginTransaction");
            m.setAccessible(true);
            m.invoke(db);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "beginTransaction got an exception!" + e.getClass());
            e.printStackTrace();
        }
    }

    public <T> void saveAllRecords(List<T> list) {
        try {
            db.saveAll(list);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "saveAllRecord failed!" + e);
        }
    }

    /**
     * A plain insert. It returns true only when no exception occurred, though the remote save
     * methods ignore the result.
     */
    public boolean saveBrand(Brand brand) {
        boolean success = false;
        try {
            db.save(brand);
            success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return success;
    }

    public void saveOrUpdateAuthor(User author) {
        try {
            db.saveOrUpdate(author);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "saveOrUpdateUser failed!" + e);
        }
    }

    /**
     * Marks the shared handle's transaction successful and ends it. Work done since
     * beginTransaction is therefore committed.
     */
    public void endTransaction() {
        Logger.e("DataBaseManagerSdk", "endTransaction");
        try {

            Class<?> utilsClass = DbUtils.class;
            Method m = utilsClass.getDeclaredMethod("setTransactionSuccessful");

            m.setAccessible(true);
            m.invoke(db);

            m = utilsClass.getDeclaredMethod("endTransaction");
            m.setAccessible(true);
            m.invoke(db);

        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "endTransaction got an exception!" + e.getClass());
            e.printStackTrace();
        }
    }

    public void execNonQuery(String sql) {
        try {
            db.execNonQuery(sql);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "execNonQuery failed!" + e);
        }
    }

    /**
     * Returns null when the query throws. Callers must check for null and close a cursor they
     * receive.
     */
    public Cursor execQuery(String sql) {
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sql);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "execQuery failed!" + e);
        }
        return cursor;
    }

    /**
     * Matches playDate exactly as text and only rows whose type is "0". getForenoticesByChannel,
     * by contrast, applies no type filter.
     */
    public List<TvForenotice> getForenoticesByDate(String datestr) {
        List<TvForenotice> result = null;
        try {
            Selector selector = Selector.from(TvForenotice.class);
            selector.where(WhereBuilder.b("playDate", "=", datestr));
            selector.and(WhereBuilder.b("type", "=", "0"));

            result = db.findAll(selector);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("DataBaseManagerSdk", "getCachedTvForenotices failed!");
        }
        return result;
    }

    /**
     * Loads the full remote so its key list is known, then hands it to deleteRemoteWithKeys. A
     * remote that is not found also returns true. The helper's own result is ignored, and errors
     * inside both helpers are caught there.
     */
    public boolean deleteRemote(String remote_id) {
        boolean success = true;
        try {
            Remote remote = getRemoteById(remote_id);
            if (remote != null) {
                deleteRemoteWithKeys(remote);
            }
        } catch (Exception e) {
            success = false;
            Logger.printException(e);
        }
        return success;
    }

    public List<RemoteKey> getKeysByRemoteId(String remote_id) {
        List<RemoteKey> keys = null;
        try {
            Selector selector = Selector.from(RemoteKey.class).where(WhereBuilder.b("remoteId", "=", remote_id));
            keys = db.findAll(selector);
        } catch (Exception e) {
            Logger.printException(e);
        }
        return keys;
    }

    /**
     * Loads the remote's keys and deletes them as objects. Their infrared and position rows are
     * not touched.
     */
    public void deleteKeysByRemoteId(String remoteId) {
        try {
            List<RemoteKey> keys = getKeysByRemoteId(remoteId);
            db.deleteAll(keys);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    public <T> List<T> getAllRecords(Class<T> clazz) {
        List<T> all = null;
        try {
            all = db.findAll(clazz);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "getAllRecords failed!" + e);
        }
        return all;
    }

    public long getRecordCount(Class<?> clazz) {
        long count = 0;
        try {
            count = db.count(clazz);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "getCount failed!" + e);
        }
        return count;
    }

    public void deleteAllRecords(Class<?> clazz) {
        try {
            db.deleteAll(clazz);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "deleteAllRecord failed!" + e);
        }
    }

    /**
     * Finds the CityConfig rows for the city and looks up each one's provider by id, in order. Any
     * exception returns null rather than a partial list.
     */
    public List<Provider> getProvidersByCityId(int city_id) {
        try {
            Selector selector = Selector.from(CityConfig.class);
            selector.where(WhereBuilder.b("city_id", "=", city_id));

            List<CityConfig> src_pvd_city = db.findAll(selector);
            List<Provider> providers = new ArrayList<>();
            for (CityConfig cf : src_pvd_city) {
                providers.add(getProviderById(cf.getProvider_id()));
            }
            return providers;
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "get cities error");
            e.printStackTrace();
        }
        return null;
    }

    public Provider getProviderById(int provider_id) {
        Provider provider = null;
        try {
            provider = db.findById(Provider.class, provider_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }

    public ForenoticeRecord getTvShowById(int tvshow_id) {
        ForenoticeRecord tvshow = null;
        try {
            tvshow = db.findById(ForenoticeRecord.class, tvshow_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvshow;
    }

    /**
     * Returns null instead of an empty list when nothing matches, so callers only need a null
     * check.
     */
    public List<TvShowPreview> getTvShowPreviews(int tvshow_id) {
        try {
            Selector selector = Selector.from(TvShowPreview.class);
            selector.where(WhereBuilder.b("tvshow_id", "=", tvshow_id));
            List<TvShowPreview> previews = db.findAll(selector);
            if (previews != null && previews.size() > 0) {
                return previews;
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
        return null;
    }

    /**
     * Matches rows whose fid2 equals showid, or rows whose fid2 is 0 and whose fid equals showid.
     * For example, with showid 12, a row with fid2 12 matches, a row with fid2 0 and fid 12
     * matches, and a row with fid2 5 and fid 12 does not.
     */
    public List<TvForenotice> getForenoticesByShowId(int showid) {
        List<TvForenotice> result = null;
        try {
            Selector selector = Selector.from(TvForenotice.class);
            selector.where(WhereBuilder.b("fid2", "=", showid));
            selector.or(WhereBuilder.b("fid2", "=", 0).and("fid", "=", showid));
            result = db.findAll(selector);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "findTvForenoticeByshowid failed!");
        }
        return result;
    }

    public List<MatchKey> getMatchKeysByApplianceType(int appliance_type) {
        List<MatchKey> match_keys = null;
        try {
            Selector selector = Selector.from(MatchKey.class);
            selector.where(WhereBuilder.b("appliance_type", "=", appliance_type));
            match_keys = db.findAll(selector);

        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "获取匹配按键失败。");
            Logger.printException(e);
        }
        return match_keys;
    }

    /**
     * Returns null instead of an empty list when no cached image exists for the show.
     */
    public List<TvShowImage> getTvShowCachesByShowId(int show_id) {
        try {
            Selector selector = Selector.from(TvShowImage.class);
            selector.where(WhereBuilder.b("tvshow_id", "=", show_id));
            List<TvShowImage> caches = db.findAll(selector);
            if (caches != null && caches.size() > 0) {
                return caches;
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
        return null;
    }

    /**
     * The JSON copy of the remote id list is rebuilt before the save, so the stored text matches
     * the current list.
     */
    public boolean updateRoom(Room room) {
        boolean upload_success = false;
        try {
            room.setRemote_ids_json(JSON.toJSONString(room.getRemote_ids()));
            db.saveOrUpdate(room);
            upload_success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return upload_success;

    }

    /**
     * Inserts the room with its refreshed id JSON, then saves or updates each attached remote.
     * saveOrUpdateRemote returns false instead of throwing, so a failed remote still leaves this
     * method returning true.
     */
    public boolean saveRoomWithRemotes(Room room) {
        boolean upload_success = false;
        try {
            room.setRemote_ids_json(JSON.toJSONString(room.getRemote_ids()));
            db.save(room);
            if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                for (Remote remote : room.getRemotes()) {
                    saveOrUpdateRemote(remote);
                }
            }
            upload_success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return upload_success;
    }

    /**
     * Deletes only the Room row. The remotes it refers to remain.
     */
    public boolean deleteRoom(Room room) {
        boolean upload_success = false;
        try {
            db.delete(room);
            upload_success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return upload_success;
    }

    /**
     * Deletes the remote row and all its keys by remote id. Infrared and position rows are deleted
     * only for keys present in the passed object's key list, so the remote must carry its keys, as
     * the result of getRemoteById does.
     */
    public boolean deleteRemoteWithKeys(Remote remote) {
        boolean success = false;
        try {
            db.delete(remote);
            deleteKeysByRemoteId(remote.getId());
            List<RemoteKey> keys = remote.getKeys();
            if (keys != null) {
                List<RemoteKey> new_ks = new ArrayList<>();
                List<Long> new_key_ids = new ArrayList<>();
                List<KeyPosition> newpositions = new ArrayList<>();
                for (RemoteKey k : keys) {
                    if (k != null) {
                        new_key_ids.add(k.getId());
                    }
                }
                deleteKeyChildren(new_key_ids);
            }
            success = true;
        } catch (Exception e) {
            Logger.printException(e);
        }
        return success;
    }

    /**
     * Matches the date and the channel without a type filter, so rows of every type are returned.
     */
    public List<TvForenotice> getForenoticesByChannel(String datestr, int channelId) {
        List<TvForenotice> result = null;
        try {
            Selector selector = Selector.from(TvForenotice.class);
            selector.where(WhereBuilder.b("playDate", "=", datestr));
            selector.and(WhereBuilder.b("channel_id", "=", channelId));
            result = db.findAll(selector);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("DataBaseManagerSdk", "getCachedTvForenotices failed!");
        }
        return result;
    }

    /**
     * Returns every Remote row, including those flagged deleted, with no brand, author or keys
     * attached.
     */
    public List<Remote> getAllBasicRemotes() {
        List<Remote> all_remotes = null;
        try {
            all_remotes = db.findAll(Remote.class);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "getAllBasicRemotes failed!" + e);
        }
        return all_remotes;
    }

    /**
     * Returns the rooms as stored. The remotes field is not filled here, unlike in uploadRooms.
     */
    public List<Room> getAllRooms() {
        List<Room> all_rooms = null;
        try {
            all_rooms = db.findAll(Room.class);
        } catch (Exception e) {
            Logger.printException(e);
        }
        return all_rooms;
    }

    public void updateRecord(Object object) {
        try {
            db.update(object);
        } catch (Exception e) {
            Logger.e("DataBaseManagerSdk", "updateRecord failed!" + e);
        }
    }
}

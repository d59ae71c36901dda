/*
 * Checks that DataBaseManager.init moves an old install's data into the new database. The test
 * first builds an old tailfun_data database with scene, controller, machine, key, infrared,
 * position and air-fan layout tables. It also builds an old tv.db with a room config and its
 * channel numbers, all tied to controller c1 with two keys. After init it reads everything back
 * through DataBaseManager, AirFanLayoutDbHelper and RoomConfigDbHelper, then checks that
 * tailfun_data was removed.
 */
package com.ixtetro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elnotra.db2.RoomConfigDbHelper;
import com.elnotra.view.remotelayout.LayoutItem;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.RoomConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseManagerTest {

    /**
     * Takes alternating column names and values. A byte array is stored as a blob, and any other
     * value as its String form, which SQLite converts by the column's declared type. An odd number
     * of arguments throws ArrayIndexOutOfBoundsException, and insertOrThrow throws if a row is
     * rejected.
     */
    private static void insert(SQLiteDatabase db, String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof byte[]) {
                values.put((String) pairs[i], (byte[]) pairs[i + 1]);
            } else {
                values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        db.insertOrThrow(table, null, values);
    }

    @Test
    public void anOldInstallsRoomsRemotesKeysCodesAndLayoutsMoveIntoTheNewDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Any name in the databases folder gives that folder as its parent. Creating the folder
        // lets the File-based openOrCreateDatabase calls below work on a fresh install.
        context.getDatabasePath("x").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("tailfun_data"), null);
        old.execSQL("create table tb_scene (id text, name text, displayImg_path text, display_index integer)");
        old.execSQL("create table tb_scene_controller (scene_id text, controller_id text)");
        old.execSQL("create table tb_controller (id text, machine_id text, uploaded integer, note text, name text, model_id text,"
                + " ctr_source_type integer, app_version integer, langue integer, diyResolution text, createTime text,"
                + " lastUpdateTime text, usedTimes integer, praise_times integer, criticize_times integer, deleted integer, uei integer)");
        old.execSQL("create table tb_machine (id text, machineType integer, brand_number text, remarks text, serialnumber text)");
        old.execSQL("create table tb_key (id text, controller_id text, controller_src_id text, name text, keyType integer,"
                + " remarks text, protocol integer, displayText text)");
        old.execSQL("create table tb_infrared (key_id text, keyType integer, functionType integer, infraredValue blob,"
                + " freq integer, quality integer, priority integer, remarks text)");
        old.execSQL("create table tb_key_position (key_id text, row integer, column integer, screenNum integer, verOrHoz integer, size integer)");
        old.execSQL("create table tb_air_fan_layout (controller_id text, key_id text, key_type integer, row integer, column integer, size integer)");
        insert(old, "tb_scene", "id", "s1", "name", "Living", "displayImg_path", "", "display_index", 0);
        insert(old, "tb_scene_controller", "scene_id", "s1", "controller_id", "c1");
        insert(old, "tb_controller", "id", "c1", "machine_id", "m1", "uploaded", 1, "note", "", "name", "Air", "model_id", "",
                "ctr_source_type", 1, "app_version", 41, "langue", 0, "diyResolution", "", "createTime", "2015-01-02 03:04:05",
                "lastUpdateTime", "2015-01-02 03:04:05", "usedTimes", 3, "praise_times", 2, "criticize_times", 1, "deleted", 0, "uei", 0);
        insert(old, "tb_machine", "id", "m1", "machineType", 2, "brand_number", "B7", "remarks", "air", "serialnumber", "KF-35");
        // Each of the two keys gets one infrared row, one position and one air-fan layout cell, so
        // the counts and order after the move can be checked.
        for (String key : new String[]{"k1", "k2"}) {
            insert(old, "tb_key", "id", key, "controller_id", "c1", "controller_src_id", "", "name", key, "keyType", 800,
                    "remarks", "", "protocol", 0, "displayText", "");
            insert(old, "tb_infrared", "key_id", key, "keyType", 800, "functionType", 0, "infraredValue", new byte[]{9},
                    "freq", 0, "quality", 0, "priority", 0, "remarks", "B");
            insert(old, "tb_key_position", "key_id", key, "row", 1, "column", 2, "screenNum", 0, "verOrHoz", 0, "size", 4);
            insert(old, "tb_air_fan_layout", "controller_id", "c1", "key_id", key, "key_type", 800, "row", 1, "column", 2, "size", 4);
        }
        old.close();
        SQLiteDatabase oldTv = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("tv.db"), null);
        oldTv.execSQL("create table tb_room_config (id integer, config_name text, province_id integer, city_id integer,"
                + " provider_id integer, remote_id text, enable integer)");
        oldTv.execSQL("create table tb_channel_num (id integer, cfg_id integer, channel_id integer, num integer, enable integer)");
        insert(oldTv, "tb_room_config", "id", 5, "config_name", "cfg", "province_id", 17, "city_id", 1701, "provider_id", 42,
                "remote_id", "c1", "enable", 1);
        insert(oldTv, "tb_channel_num", "id", 1, "cfg_id", 5, "channel_id", 3, "num", 12, "enable", 1);
        oldTv.close();

        // This must run after both old databases are written and closed, because it reads them.
        DataBaseManager.init(context);

        DataBaseManager manager = DataBaseManager.getInstance();
        Room room = manager.getAllRooms().get(0);
        assertEquals(Arrays.asList("Living", "c1"), Arrays.asList(room.getName(), room.getRemote_ids().get(0)));
        Remote air = manager.getBasicRemoteById("c1");
        // The name comes from the controller row, while type 2 and model KF-35 come from its
        // machine row, reached through machine_id.
        assertEquals(Arrays.asList("Air", 2, "KF-35"), Arrays.asList(air.getName(), air.getType(), air.getModel()));
        List<RemoteKey> keys = manager.getKeysByRemoteId("c1");
        assertEquals(2, keys.size());
        for (RemoteKey key : keys) {
            Infrared code = manager.getInfraredsByKeyId(key.getId()).get(0);
            // The old rows stored freq 0 and remarks B, yet the moved codes must read 38000 and 2,
            // so these values are not copied as stored.
            assertEquals(Arrays.asList(38000, 2), Arrays.asList(code.getFreq(), code.getMark()));
            KeyPosition position = manager.getPositionsByKeyId(key.getId()).get(0);
            assertEquals(Arrays.asList(1, 2, 4), Arrays.asList(position.getRow(), position.getColumn(), position.getKey_size()));
        }
        List<LayoutItem> layout = new com.elnotra.db2.AirFanLayoutDbHelper().loadAirFanLayout("c1");
        // Layout cells are compared with the migrated keys' ids, not k1 and k2, so the layout must
        // follow whatever ids the keys were given, in the same order.
        assertEquals(Arrays.asList(keys.get(0).getId(), keys.get(1).getId()), Arrays.asList(layout.get(0).getKeyId(), layout.get(1).getKeyId()));
        RoomConfig cfg = new RoomConfigDbHelper().getRoomConfigByRemote("c1");
        // Provider 42, enable 1 read as true, and channel 3 at number 12 all come from tv.db,
        // found through the remote id c1.
        assertEquals(Arrays.asList(42, true, 3, 12), Arrays.asList(cfg.getProvider_id(), cfg.isEnable(),
                cfg.getChannelNums().get(0).getChannel_id(), cfg.getChannelNums().get(0).getNum()));
        assertFalse(context.getDatabasePath("tailfun_data").exists());
    }
}

/*
 * Handles the main database's xUtils upgrade by copying data from a second file, user_data_upd.db,
 * opened at version 16. It first broadcasts a data-moving intent and calls
 * DataBaseManager.installUpdateDb, then runs every step whose threshold is above oldVer, so a
 * database at version 9 gets the steps for 10 through 16. The version 7 and 8 steps and the
 * DeviceCompat copy run inline. The other steps start background threads that are not awaited, so
 * the final log line can print before they finish.
 */
package com.ixtetro.database;

import android.content.Intent;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.ixtetro.icontrol.entity.DeviceCompat;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.ApplianceKeyType;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.MatchKey;
import com.ixtetro.remote.entity.ModelPosition;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class MainDbUpgrader implements DbUtils.DbUpgradeListener {
    @Override
    public void onUpgrade(DbUtils db, int oldVer, int newVer) {
        Logger.error("DataBaseManagerSdk", "db upgrade! update from " + oldVer + " to " + newVer);
        Intent intent = new Intent("action_intent_moving_data_for_update");
        DataBaseManager.context.sendBroadcast(intent);
        Logger.error("DataBaseManagerSdk", "send upd broadcast!");
        DataBaseManager.installUpdateDb();
        // Opens the copy source with version 16 and a null upgrade listener. Every later step
        // reads from dbUtilsOld.
        DbUtils dbUtilsOld = DbUtils.create(DataBaseManager.context, DataBaseManager.context.getDatabasePath("user_data_upd.db").getAbsolutePath(), 16, null);
        db.configAllowTransaction(true);
        // Each threshold is tested on its own rather than as else-if, so one upgrade can apply
        // several steps; for example, oldVer 6 passes all nine checks.
        if (oldVer < 7) {
            try {
                Selector sel = Selector.from(ModelPosition.class);
                // Only ModelPosition rows whose verOrHoz equals the string 1 are copied, and they
                // are appended with saveAll.
                sel.where(WhereBuilder.b("verOrHoz", "=", "1"));
                List<ModelPosition> positions = dbUtilsOld.findAll(sel);
                db.saveAll(positions);
            } catch (Exception e) {
                Logger.error("DataBaseManagerSdk", "update db failed!" + e);
            }
        }
        if (oldVer < 8) {
            Logger.error("DataBaseManagerSdk", "add sub_type to remote!");
            try {
                Selector sel_apk = Selector.from(ApplianceKeyType.class);
                // Key types are picked for ctrType 12 or 13, and the match keys and positions
                // below use the matching pairs appliance_type 12 or 13 and model_id 120 or 130.
                sel_apk.where(WhereBuilder.b("ctrType", "=", 12)).or(WhereBuilder.b("ctrType", "=", 13));
                List<ApplianceKeyType> kts = dbUtilsOld.findAll(sel_apk);
                Log.e("DataBaseManagerSdk", "get keytypes:" + (kts == null ? "null" : kts.size()));
                Selector sel_mk = Selector.from(MatchKey.class);
                sel_mk.where(WhereBuilder.b("appliance_type", "=", 12)).or(WhereBuilder.b("appliance_type", "=", 13));
                List<MatchKey> mks = dbUtilsOld.findAll(sel_mk);
                Log.e("DataBaseManagerSdk", "get MatchKey:" + (mks == null ? "null" : mks.size()));
                Selector sel = Selector.from(ModelPosition.class);
                sel.where(WhereBuilder.b("model_id", "=", 120)).or(WhereBuilder.b("model_id", "=", 130));
                List<ModelPosition> positions = dbUtilsOld.findAll(sel);
                Log.e("DataBaseManagerSdk", "get positions:" + (positions == null ? "null" : positions.size()));
                // All source reads finish before any write to db, so a failed read leaves the
                // Remote table as it was.
                List<Brand> brands = dbUtilsOld.findAll(Brand.class);

                db.configAllowTransaction(true);
                // Remotes are held in memory while their table is dropped, then saved back.
                // saveAll creates the table again from the current Remote class, which keeps the
                // rows while the schema changes, as the sub_type log above indicates.
                List<Remote> remotes = db.findAll(Remote.class);
                db.dropTable(Remote.class);
                db.saveAll(remotes);
                // Brands use saveOrUpdateAll, so existing brand ids are updated in place, while
                // the other three lists are inserted.
                db.saveOrUpdateAll(brands);
                db.saveAll(positions);
                db.saveAll(mks);
                db.saveAll(kts);
            } catch (DbException e) {
                Logger.error("DataBaseManagerSdk", "add sub_type got exception!" + e);
            }
        }
        if (oldVer < 10) {
            Log.e("DataBaseManagerSdk", "update tb_brand!");
            // Starting a new Thread lets onUpgrade return without waiting, and the threads for
            // later steps can run at the same time against the same two databases.
            new Thread(new BrandUpdateTask(dbUtilsOld, db)).start();
        }

        //语音数据库版本升级
        if (oldVer < 11) {
            Log.e("DataBaseManagerSdk", "update channel for voice!");
            new Thread(new ChannelVoiceUpdateTask(dbUtilsOld, db)).start();
            //复制ups数据
            long start = System.currentTimeMillis();
            try {
                List<DeviceCompat> deviceCompats = dbUtilsOld.findAll(DeviceCompat.class);
                long find_finish = System.currentTimeMillis();
                Log.e("DataBaseManagerSdk", "ups size=" + (deviceCompats == null ? "null" : deviceCompats.size() + ""));
                db.saveAll(deviceCompats);
                Log.e("DataBaseManagerSdk", "find cost=" + (find_finish - start) + ",save cost=" + (System.currentTimeMillis() - find_finish));
            } catch (DbException e) {
                Log.e("DataBaseManagerSdk", "copy usb phone fail,Exception=" + e);
            }
        }
        if (oldVer < 12) {
            new Thread(new KeyPowerAddTask(dbUtilsOld, db)).start();
        }
        if (oldVer < 13) {
            new Thread(new TvChannelUpdateTask(dbUtilsOld, db)).start();
        }
        if (oldVer < 14){
            // The upgraded db is passed first and dbUtilsOld second, the reverse of the other
            // tasks, so inside TvShowImgUpdateTask sourceDb is db.
            new Thread(new TvShowImgUpdateTask(db,dbUtilsOld)).start();
        }
        if (oldVer < 15){
            new Thread(new CommentTableTask(dbUtilsOld)).start();
        }

        if (oldVer < 16){
            new Thread(new ChannelLogoUpdateTask(dbUtilsOld)).start();
        }

        // Printed once the inline steps end, while threads started above may still be running.
        Logger.error("DataBaseManagerSdk", "update to db 16 ok!");

    }
}

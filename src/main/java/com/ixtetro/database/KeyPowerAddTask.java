/*
 * Copies selected key rows from a source database to a target database. It inserts, with saveAll,
 * the ApplianceKeyType rows whose keyType is 1025 through 1028 and the ModelPosition rows whose
 * keyType is 1025 or 1026. Success or the first exception is logged.
 */
package com.ixtetro.database;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.ixtetro.remote.entity.ApplianceKeyType;
import com.ixtetro.remote.entity.ModelPosition;

import java.util.List;

class KeyPowerAddTask implements Runnable {
    private final DbUtils sourceDb;
    private final DbUtils targetDb;

    KeyPowerAddTask(DbUtils sourceDb, DbUtils targetDb) {
        this.sourceDb = sourceDb;
        this.targetDb = targetDb;
    }

    @Override
    public void run() {
        try {
            Selector sel_apk = Selector.from(ApplianceKeyType.class);
            // The four or-ed equality tests select keyType 1025, 1026, 1027 or 1028, and rows with
            // any other keyType are left behind.
            sel_apk.where(WhereBuilder.b("keyType", "=", 1025).or("keyType", "=", 1026).or("keyType", "=", 1027).or("keyType", "=", 1028));

            List<ApplianceKeyType> kts = sourceDb.findAll(sel_apk);
            targetDb.saveAll(kts);

            Selector sel = Selector.from(ModelPosition.class);
            sel.where(WhereBuilder.b("keyType", "=", 1025).or("keyType", "=", 1026));
            // The position copy shares the try block with the key-type copy, so if that insert
            // throws, this part never runs.
            List<ModelPosition> keyPositions = sourceDb.findAll(sel);
            targetDb.saveAll(keyPositions);

            Log.e("DataBaseManagerSdk", "add new key power on power off success!");
        } catch (Exception e) {
            Log.e("DataBaseManagerSdk", "add new key power on power off failed! Exception=" + e);
        }
    }
}

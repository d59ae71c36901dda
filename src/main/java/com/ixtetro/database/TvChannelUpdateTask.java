/*
 * Copies every Channel row from the source database to the target with saveOrUpdateAll, logging
 * the count read. Any exception is caught and logged.
 */
package com.ixtetro.database;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.ixtetro.star.model.Channel;

import java.util.List;

class TvChannelUpdateTask implements Runnable {
    private final DbUtils sourceDb;
    private final DbUtils targetDb;

    TvChannelUpdateTask(DbUtils sourceDb, DbUtils targetDb) {
        this.sourceDb = sourceDb;
        this.targetDb = targetDb;
    }

    @Override
    public void run() {
        try {
            List<Channel> channels = sourceDb.findAll(Channel.class);
            Log.e("DataBaseManagerSdk", "new channels size = " + channels.size());
            // saveOrUpdateAll updates channels already in the target by id and inserts the rest.
            targetDb.saveOrUpdateAll(channels);
            Log.e("DataBaseManagerSdk", "update tv channel ok!");
        } catch (Exception e) {
            Log.e("DataBaseManagerSdk", "update tv channel fail!e=" + e);
        }
    }
}

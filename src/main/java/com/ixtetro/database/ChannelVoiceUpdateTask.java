/*
 * Copies all ChannelVoice rows from the source database into the target with saveOrUpdateAll, then
 * calls DataBaseManager.deleteUpdateDb. Any exception is logged and ends the task.
 */
package com.ixtetro.database;

import com.lidroid.xutils.DbUtils;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.ChannelVoice;

import java.util.List;

class ChannelVoiceUpdateTask implements Runnable {

    private final DbUtils sourceDb;
    private final DbUtils targetDb;

    ChannelVoiceUpdateTask(DbUtils sourceDb, DbUtils targetDb) {
        this.sourceDb = sourceDb;
        this.targetDb = targetDb;
    }

    @Override
    public void run() {
        try {
            DataBaseManager.beginTransaction2(sourceDb);
            List<ChannelVoice> channels = sourceDb.findAll(ChannelVoice.class);
            DataBaseManager.endTransaction2(sourceDb);
            DataBaseManager.beginTransaction2(targetDb);
            try {
                targetDb.saveOrUpdateAll(channels);
            } finally {
                DataBaseManager.endTransaction2(targetDb);
            }
            // Reached only when the target write finished without throwing, because an exception
            // jumps straight to the catch and skips this call.
            DataBaseManager.deleteUpdateDb();
        } catch (Exception e) {
            Logger.error("DataBaseManagerSdk", "update ChannelForVoice failed!" + e);
        }
    }
}

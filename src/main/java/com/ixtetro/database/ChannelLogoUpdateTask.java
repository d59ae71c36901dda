/*
 * Reads every Channel from the given source database and writes only their logo_url column into
 * the static DataBaseManager.db, logging the count. A DbException is printed and not rethrown.
 */
package com.ixtetro.database;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixtetro.star.model.Channel;

import java.util.List;

class ChannelLogoUpdateTask implements Runnable {
    private final DbUtils sourceDb;

    ChannelLogoUpdateTask(DbUtils sourceDb) {
        this.sourceDb = sourceDb;
    }

    @Override
    public void run() {
        Log.e("DataBaseManagerSdk", "update channel logos");
        List<Channel> channels;
        try {
            channels = sourceDb.findAll(Channel.class);
            Log.e("DataBaseManagerSdk", "update channels size = " + (channels == null ? 0 : channels.size()));
            // Passing the column name makes updateAll write just logo_url, so other channel
            // columns in DataBaseManager.db keep their values.
            DataBaseManager.db.updateAll(channels, "logo_url");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

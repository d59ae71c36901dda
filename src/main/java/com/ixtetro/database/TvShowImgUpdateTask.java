/*
 * Runs two steps, each in its own try, so a failure in the first does not stop the second. First,
 * if sourceDb has a TvShowImage table, it adds a cacheTime INTEGER column with raw SQL and stamps
 * every existing image with the current time. Second, it reads all ModelPosition rows from
 * targetDb and replaces the ModelPosition contents of DataBaseManager.db with them.
 */
package com.ixtetro.database;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.ixtetro.remote.entity.ModelPosition;
import com.ixtetro.star.model.TvShowImage;

import java.util.Date;
import java.util.List;

class TvShowImgUpdateTask implements Runnable {
    private final DbUtils sourceDb;
    private final DbUtils targetDb;

    TvShowImgUpdateTask(DbUtils sourceDb, DbUtils targetDb) {
        this.sourceDb = sourceDb;
        this.targetDb = targetDb;
    }

    @Override
    public void run() {
        try {
            if (sourceDb.tableIsExist(TvShowImage.class)) {
                // The column is added before findAll, so the entity's cacheTime field has a column
                // to map to when rows are read and saved back.
                sourceDb.execNonQuery("ALTER TABLE tb_tvshowimg add cacheTime INTEGER");
                List<TvShowImage> tvShowImgs = sourceDb.findAll(TvShowImage.class);
                if (tvShowImgs != null && tvShowImgs.size() > 0) {
                    Date cacheTime = new Date();
                    cacheTime.setDate(cacheTime.getDate());
                    for (TvShowImage tvShowImage : tvShowImgs) {
                        tvShowImage.setCacheTime(cacheTime);
                    }
                    // saveOrUpdateAll writes the stamped images back into the same sourceDb they
                    // were read from.
                    sourceDb.saveOrUpdateAll(tvShowImgs);
                }
            }
            Log.e("DataBaseManagerSdk", "update TvShowImg ok!");
        } catch (Exception e) {
            Log.e("DataBaseManagerSdk", "update TvShowImg fail!e=" + e);
        }

        //更新ModelPosition表
        try {
            List<ModelPosition> mdPositions = targetDb.findAll(ModelPosition.class);
            Log.e("DataBaseManagerSdk", "update mdPositions size=" + mdPositions.size());
            // The read happens before deleteAll, so a failed read leaves the existing positions in
            // place.
            DataBaseManager.db.deleteAll(ModelPosition.class);
            DataBaseManager.db.saveAll(mdPositions);
            Log.e("DataBaseManagerSdk", "update modelPosition ok!");
        } catch (Exception e) {
            Log.e("DataBaseManagerSdk", "update modelPosition e=" + e);
        }
    }
}

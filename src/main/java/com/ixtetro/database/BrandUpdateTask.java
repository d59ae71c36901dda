/*
 * Copies every Brand row from one xUtils database into another, reading inside a transaction on
 * the source and writing with saveOrUpdateAll inside a transaction on the target. Any exception is
 * logged and swallowed.
 */
package com.ixtetro.database;

import com.lidroid.xutils.DbUtils;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Brand;

import java.util.List;

class BrandUpdateTask implements Runnable {

    private final DbUtils sourceDb;
    private final DbUtils targetDb;

    BrandUpdateTask(DbUtils sourceDb, DbUtils targetDb) {
        this.sourceDb = sourceDb;
        this.targetDb = targetDb;
    }

    @Override
    public void run() {
        try {
            DataBaseManager.beginTransaction2(sourceDb);
            List<Brand> brands;
            try {
                brands = sourceDb.findAll(Brand.class);
            } finally {
                DataBaseManager.endTransaction2(sourceDb);
            }
            DataBaseManager.beginTransaction2(targetDb);
            try {
                targetDb.saveOrUpdateAll(brands);
            } finally {
                DataBaseManager.endTransaction2(targetDb);
            }
        } catch (Exception e) {
            Logger.error("DataBaseManagerSdk", "update tb_brand failed!" + e);
        }
    }
}

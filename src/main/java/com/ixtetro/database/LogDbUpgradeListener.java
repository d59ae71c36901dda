/*
 * An upgrade listener that only logs the old and new version numbers when xUtils reports an
 * upgrade, without changing schema or data.
 */
package com.ixtetro.database;

import com.lidroid.xutils.DbUtils;
import com.ixtetro.icontrol.log.Logger;

class LogDbUpgradeListener implements DbUtils.DbUpgradeListener {
    @Override
    public void onUpgrade(DbUtils db, int oldVer, int newVer) {
        Logger.error("DataBaseManagerSdk", "db arg1:" + oldVer + ",arg2:" + newVer);
    }
}

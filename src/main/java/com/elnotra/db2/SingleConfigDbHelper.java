/*
 * Reads the first stored SysNotice record, or null when the query gives null or nothing.
 */
package com.elnotra.db2;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.SysNotice;

import java.util.List;

public class SingleConfigDbHelper {

    public SysNotice getSingleConfig() {
        List<SysNotice> settings = DataBaseManager.getInstance().getAllRecords(SysNotice.class);
        if (settings == null || settings.size() == 0) {
            return null;
        } else {
            return settings.get(0);
        }
    }

}

/*
 * Stores, lists and clears watch records through the DataBaseManager singleton.
 */
package com.elnotra.db2;

import com.lidroid.xutils.db.sqlite.Selector;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.WatchRecord;

import java.util.Date;
import java.util.List;

public class WatchRecordDbHelper {

    /**
     * Saves only a non-null record whose in_time, pt and et are all set; any other record is
     * dropped with no error.
     */
    public void saveWatchRecord(WatchRecord rec) {
        Logger.d("WatchRecordDbHelper", "saveWatchRec.......#######......................");
        if (rec != null) {
            if (rec.getIn_time() != null && rec.getPt() != null && rec.getEt() != null) {
                Date inTime = rec.getIn_time();
                if (inTime == null) {
                    inTime = new Date();
                }
                rec.setIn_time(inTime);
                DataBaseManager.getInstance().saveRecord(rec);
            }
        }
    }

    /**
     * Returns every stored WatchRecord through an unfiltered selector.
     */
    public List<WatchRecord> getAllWatchRecords() {
        Selector selector = Selector.from(WatchRecord.class);
        return DataBaseManager.getInstance().queryRecords(selector);
    }

    public void deleteAllWatchRecords() {
        DataBaseManager.getInstance().deleteAllRecords(WatchRecord.class);
    }

}

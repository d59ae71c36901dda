/*
 * Looks up one voice tip row by id with raw SQL and logs both the query and the result.
 */
package com.elnotra.db2;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.control.VoiceTip;
import com.ixtetro.database.DataBaseManager;

public class VoiceTipDbHelper {

    /**
     * Returns null when no row matches; if several rows matched, the last one read would win. The
     * id is an int, so concatenating it into the SQL adds only digits and an optional sign.
     */
    public VoiceTip getVoiceTipById(int id) {

        VoiceTip tip = null;

        String sql = "select * from tb_voice_tip  where id = " + id;
        Log.e("查询 tb_voice_tip表", sql);
        Cursor cursor = DataBaseManager.getInstance().execQuery(sql);
        while (cursor.moveToNext()) {
            tip = new VoiceTip();
            tip.setId(cursor.getInt(cursor.getColumnIndex("id")));
            tip.setContent(cursor.getString(cursor.getColumnIndex("content")));
            tip.setMachineType(cursor.getInt(cursor.getColumnIndex("machineType")));
        }
        cursor.close();

        Log.e("查询tb_voice_tip表", "结果为" + JSON.toJSONString(tip));

        return tip;
    }
}

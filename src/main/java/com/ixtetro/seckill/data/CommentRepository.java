/*
 * Singleton enum that reads a random sample of comment strings of one category from the
 * tb_comments table through the shared database manager and returns them as a list, logging the
 * query and the result.
 */
package com.ixtetro.seckill.data;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixtetro.database.DataBaseManager;

import java.util.ArrayList;
import java.util.List;

public enum CommentRepository {

    /**
     * The single constant gives one shared instance without any explicit locking.
     */
    INSTANCE;

    /**
     * Returns up to {@code size} random comments of the given category from tb_comments.
     */
    public List<String> queryRandomComments(int size, long category) {
        // Both numbers are appended as text, so size 5 and category 3 give "... where category = 3
        // order by random() limit 5".
        StringBuilder sql = new StringBuilder();
        sql.append("select * from tb_comments where category = ");
        sql.append(category);
        sql.append(" order by random() limit ");
        sql.append(size);

        Log.e("查询 tb_comments", sql.toString());

        List<String> comments = new ArrayList<>();

        Cursor cursor = DataBaseManager.getInstance().execQuery(sql.toString());
        // When execQuery yields null, the loop and the result log are skipped and an empty list is
        // returned rather than null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                comments.add(cursor.getString(cursor.getColumnIndex("comment")));
            }
            cursor.close();

            Log.e("tb_comments", "结果为" + JSON.toJSONString(comments));
        }

        return comments;
    }
}

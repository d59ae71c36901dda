/*
 * Copies every Comment row from the source database into the static DataBaseManager.db with
 * saveAll, logging how many were read. A DbException is printed and swallowed.
 */
package com.ixtetro.database;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixtetro.mall.model.Comment;

import java.util.List;

class CommentTableTask implements Runnable {
    private final DbUtils sourceDb;

    CommentTableTask(DbUtils sourceDb) {
        this.sourceDb = sourceDb;
    }

    @Override
    public void run() {
        Log.e("DataBaseManagerSdk", "create tb_comment");
        List<Comment> comments = null;
        try {
            comments = sourceDb.findAll(Comment.class);
            Log.e("DataBaseManagerSdk", "add tb_comment size = " + (comments == null ? 0 : comments.size()));
            // Inserts with saveAll instead of using saveOrUpdateAll as the Brand and ChannelVoice
            // copies do.
            DataBaseManager.db.saveAll(comments);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

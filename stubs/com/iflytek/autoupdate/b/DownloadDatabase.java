/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): the stored downloads,
 * in an SQLite table of their own.
 */
package com.iflytek.autoupdate.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DownloadDatabase extends SQLiteOpenHelper {

    private static final String COLUMNS = "_id, url, status, file_path, file_size";

    public DownloadDatabase(Context context) {
        super(context, "autoupdate_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, "
                + "status INTEGER, file_path TEXT, file_size INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the table, so that it exists before the first query. */
    public void load() {
        getReadableDatabase();
    }

    public DownloadTask queryTask(String url) {
        ArrayList<DownloadTask> tasks = query("url = ?", new String[]{url});
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public DownloadTask queryTaskById(long id) {
        ArrayList<DownloadTask> tasks = query("_id = ?", new String[]{String.valueOf(id)});
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public ArrayList<DownloadTask> queryAllTasks() {
        return query(null, null);
    }

    private ArrayList<DownloadTask> query(String where, String[] args) {
        ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM download"
                + (where != null ? " WHERE " + where : ""), args);
        try {
            while (cursor.moveToNext()) {
                tasks.add(new DownloadTask(cursor.getLong(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getLong(4)));
            }
        } finally {
            cursor.close();
        }
        return tasks;
    }
}

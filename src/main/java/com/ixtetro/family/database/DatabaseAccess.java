/*
 * Base for database access classes: every instance shares one static DatabaseHelper and
 * SQLiteDatabase, created on first construction, while each instance keeps its own change
 * observers. getDatabase reopens the writable database when the shared reference was closed, and
 * release also drops the helper so the next constructor builds a new one.
 */
package com.ixtetro.family.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnotra.app.IControlApplication;

/**
 * <p>
 * 数据库访问基类，所有实例共用同一个DatabaseHelper和SQLiteDatabase。
 */
public abstract class DatabaseAccess {
    public static final String TAG = DatabaseAccess.class.getName();

    private static SQLiteDatabase database;
    private static DatabaseHelper dbHelper;

    /**
     * 数据变更监听容器
     */
    private final ChangeNotifier observers;

    public DatabaseAccess() {

        observers = new ChangeNotifier();
        // The helper and database are created only if still null, so later instances reuse them.
        initHelper(IControlApplication.getOrCreateInstance(), 3);
    }

    private void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }

    }

    private void openDatabase(boolean read_only) {
        // An already open database is returned as is, even if it was opened with the other mode.
        if (database == null) {
            if (read_only) {
                database = dbHelper.getReadableDatabase();
            } else {
                database = dbHelper.getWritableDatabase();
            }
        }
    }

    private void initHelper(Context context, int initType) {
        if (dbHelper == null) {
            // The helper is bound to whichever instance is constructed first.
            dbHelper = new DatabaseHelper(context, this, initType);
        }
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
    }


    /**
     * 获取可用的Database
     */
    protected final SQLiteDatabase getDatabase() {
        openDatabase(false);
        return database;
    }


    /**
     * 增加一个数据监听
     */
    protected void addObserver(ChangeObserver observer) {
        observers.registerObserver(observer);
    }

    /**
     * 删除一个数据监听
     */
    protected void removeObserver(ChangeObserver observer) {
        observers.unregisterObserver(observer);
    }


    public void destroy() {
        try {
            if (dbHelper != null) {
                // Any close failure is logged, not thrown.
                dbHelper.close();
            }
            closeDatabase();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 通知数据发生变化
     */
    protected void notifyChanged(String table) {
        observers.notifyChanged(table);
    }

    protected void release() {
        destroy();
        closeDatabase();
        // Clearing the helper lets the next constructor create a fresh one.
        dbHelper = null;
    }

}

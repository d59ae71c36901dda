/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.yuntongxun.ecsdk.core.storagebase.ECSqliteDB;

/** The account's database in Android's SQLite; opening it creates every registered table. */
public class DbStorage extends ECSqliteDB {

    private static final SparseArray<TableSqlProvider> FACTORIES = new SparseArray<TableSqlProvider>();
    private SQLiteDatabase db;

    public static void registerFactory(TableSqlProvider factory, int key) {
        FACTORIES.put(key, factory);
    }

    public boolean open(String path) {
        try {
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
            for (int i = 0; i < FACTORIES.size(); i++) {
                for (String sql : FACTORIES.valueAt(i).getCreateSql()) {
                    db.execSQL(sql);
                }
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }
}

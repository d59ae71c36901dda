/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.storgemeeting;

import com.yuntongxun.ecsdk.core.db.TableSqlProvider;
import com.yuntongxun.ecsdk.core.storagebase.ECSqliteDB;

/** The meeting tables are the engine's, not here. */
public class MeetingStorage {

    public static class MeetingFactory implements TableSqlProvider {
        @Override
        public String[] getCreateSql() {
            return new String[0];
        }
    }

    private final ECSqliteDB db;

    public MeetingStorage(ECSqliteDB db) {
        this.db = db;
    }
}

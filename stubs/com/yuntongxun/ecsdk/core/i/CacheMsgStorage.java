/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.i;

import com.yuntongxun.ecsdk.core.db.DbStorage;

public class CacheMsgStorage {

    private final DbStorage db;

    public CacheMsgStorage(DbStorage db) {
        this.db = db;
    }

    public void init() {
    }
}

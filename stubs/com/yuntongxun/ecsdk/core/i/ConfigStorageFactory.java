/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.i;

import com.yuntongxun.ecsdk.core.db.TableSqlProvider;

/** The engine's own tables are not here: none is created. */
public class ConfigStorageFactory implements TableSqlProvider {

    @Override
    public String[] getCreateSql() {
        return new String[0];
    }
}

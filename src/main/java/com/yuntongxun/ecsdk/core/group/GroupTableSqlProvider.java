/*
 * Supplies GroupTable's create statements through the TableSqlProvider interface.
 */
package com.yuntongxun.ecsdk.core.group;

import com.yuntongxun.ecsdk.core.db.TableSqlProvider;

public final class GroupTableSqlProvider
  implements TableSqlProvider
{
  @Override
  public final String[] getCreateSql()
  {
    return GroupTable.CREATE_SQL;
  }
}

/*
 * Declares the statements that create the groups table, keyed by groupId with a unique index on
 * that column, and keeps the DbStorage it is given.
 */
package com.yuntongxun.ecsdk.core.group;

import com.yuntongxun.ecsdk.core.storage.DataTable;
import com.yuntongxun.ecsdk.core.db.DbStorage;

public final class GroupTable
  extends DataTable
{
  public static final String[] CREATE_SQL = {
  		    "CREATE TABLE IF NOT EXISTS groups ( groupId TEXT default ''  PRIMARY KEY , \n groupName TEXT,  \n roomowner TEXT,  \n count  INTEGER,\n permission INTEGER,\n reserved1 INT,\n reserved2 TEXT);",
  			"CREATE UNIQUE INDEX IF NOT EXISTS groupMembersgroupNameIndex ON groups (groupId)"};
  		private final DbStorage storage;
  @SuppressWarnings("unused")
	public GroupTable(DbStorage storage)
  {
    this.storage = storage;
  }
}

/*
 * Stores ClientGroup objects as JSON in the group table, with group_id and family_id copied into
 * columns so rows can be found without parsing. All reads go through query, which parses rows in
 * rowid order, so the "first" match is the oldest row. Writes that change data call notifyChanged
 * with the table name. The database handle is a lazily created static that reset releases, and the
 * next call builds a new one.
 */
package com.ixtetro.family.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.ixtetro.family.entity.ClientGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭群组的本地存储，群组以 JSON 保存，按群组 id 与家庭 id 查找
 */
public class FamilyGroupRepo {
    private static DatabaseAccess access;

    /**
     * Synchronized on the class with reset, so a handle is never created and released at the same
     * time.
     */
    private static synchronized DatabaseAccess access() {
        if (access == null) {
            access = new DatabaseAccess() {
            };
        }
        return access;
    }

    public static synchronized void reset() {
        if (access != null) {
            // After release the field is cleared, so the next access() creates a new handle
            // instead of reusing the released one.
            access.release();
            access = null;
        }
    }

    /**
     * @param replace 已存在时是否覆盖
     * @param notify  是否通知数据监听
     */
    public static void saveGroup(ClientGroup group, boolean replace, boolean notify) {
        // A group without an id cannot fill the primary key, so it is dropped silently.
        if (group == null || group.getGroupId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("group_id", group.getGroupId());
        // Stored as decimal text. findGroupByFamilyId must build its argument the same way, for
        // example 42 becomes "42".
        values.put("family_id", String.valueOf(group.getFamilyid()));
        values.put("json", JSON.toJSONString(group));
        // On an existing group_id, replace overwrites the row and ignore keeps the old JSON. Under
        // REPLACE SQLite deletes and reinserts, so the row gets a new rowid and moves to the end
        // of the rowid order.
        access().getDatabase().insertWithOnConflict(DatabaseHelper.TABLE_GROUP, null, values,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
        if (notify) {
            access().notifyChanged(DatabaseHelper.TABLE_GROUP);
        }
    }

    public static ClientGroup getGroup(String groupId) {
        // Returns null when no row matches. group_id is unique, so at most one row comes back.
        List<ClientGroup> groups = query("group_id=?", new String[]{groupId});
        return groups.isEmpty() ? null : groups.get(0);
    }

    public static ClientGroup findGroupByFamilyId(long familyId) {
        // Several groups may share a family id. This returns the one with the lowest rowid.
        List<ClientGroup> groups = query("family_id=?", new String[]{String.valueOf(familyId)});
        return groups.isEmpty() ? null : groups.get(0);
    }

    public static boolean hasGroup(String groupId) {
        return getGroup(groupId) != null;
    }

    public static boolean containsGroup(String groupId) {
        return hasGroup(groupId);
    }

    public static List<ClientGroup> getAllGroups() {
        return query(null, null);
    }

    public static List<ClientGroup> getGroups() {
        return getAllGroups();
    }

    public static List<ClientGroup> getClientGroups() {
        return getAllGroups();
    }

    public static List<String> getGroupIds() {
        List<String> ids = new ArrayList<>();
        // Reads only the id column and skips JSON parsing. The order matches getAllGroups.
        Cursor cursor = access().getDatabase().query(DatabaseHelper.TABLE_GROUP, new String[]{"group_id"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }

    public static void deleteGroup(String groupId) {
        access().getDatabase().delete(DatabaseHelper.TABLE_GROUP, "group_id=?", new String[]{groupId});
        // Notifies even when no row had that id.
        access().notifyChanged(DatabaseHelper.TABLE_GROUP);
    }

    public static void removeGroup(String groupId) {
        deleteGroup(groupId);
    }

    public static void clearGroups() {
        // Deletes every row and sends one notice for the table.
        access().getDatabase().delete(DatabaseHelper.TABLE_GROUP, null, null);
        access().notifyChanged(DatabaseHelper.TABLE_GROUP);
    }

    public static void deleteAllGroups() {
        clearGroups();
    }

    private static List<ClientGroup> query(String selection, String[] args) {
        List<ClientGroup> groups = new ArrayList<>();
        // A null selection returns every row. A row whose JSON no longer matches ClientGroup fails
        // inside JSON.parseObject.
        Cursor cursor = access().getDatabase().query(DatabaseHelper.TABLE_GROUP, new String[]{"json"}, selection, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            groups.add(JSON.parseObject(cursor.getString(0), ClientGroup.class));
        }
        cursor.close();
        return groups;
    }
}

/*
 * Stores ClientGroupMember objects as JSON, keyed by group id (belong) plus VoIP account. Saving
 * the same pair again replaces the row. Every write ends with a notifyChanged for the member
 * table. Like the other repos, it holds a lazily created static handle that reset releases.
 */
package com.ixtetro.family.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.ixtetro.family.entity.ClientGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭群组成员的本地存储，成员按所属群组(belong)与IM账号(voip_account)区分
 */
public class FamilyMemberRepo {
    private static DatabaseAccess access;

    private static synchronized DatabaseAccess access() {
        if (access == null) {
            access = new DatabaseAccess() {
            };
        }
        return access;
    }

    public static synchronized void reset() {
        if (access != null) {
            access.release();
            access = null;
        }
    }

    public static void saveMember(ClientGroupMember member) {
        if (member == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // The key columns come from the member at save time. Changing belong or voipAccount later
        // and saving again leaves the old row in place.
        values.put("belong", member.getBelong());
        values.put("voip_account", member.getVoipAccount());
        values.put("json", JSON.toJSONString(member));
        // Always replaces, unlike FamilyGroupRepo.saveGroup, so the newest data for a pair wins.
        access().getDatabase().insertWithOnConflict(DatabaseHelper.TABLE_MEMBER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Sent once per member, so saveMembers on a list of n members sends n notices.
        access().notifyChanged(DatabaseHelper.TABLE_MEMBER);
    }

    public static void saveGroupMember(ClientGroupMember member) {
        saveMember(member);
    }

    public static void saveMembers(List<ClientGroupMember> members) {
        if (members == null) {
            return;
        }
        SQLiteDatabase db = access().getDatabase();
        // setTransactionSuccessful is reached only if every save returns normally. If one throws,
        // endTransaction in finally ends the transaction without marking it successful. Null
        // entries are skipped by saveMember.
        db.beginTransaction();
        try {
            for (ClientGroupMember member : members) {
                saveMember(member);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void saveGroupMembers(List<ClientGroupMember> members) {
        saveMembers(members);
    }

    public static void clearMembers(String groupId) {
        access().getDatabase().delete(DatabaseHelper.TABLE_MEMBER, "belong=?", new String[]{groupId});
        access().notifyChanged(DatabaseHelper.TABLE_MEMBER);
    }

    public static void deleteGroupMembers(String groupId) {
        clearMembers(groupId);
    }

    public static void removeMembers(String groupId, String[] voipAccounts) {
        // One delete per account and a single notice after the loop. An account that is not stored
        // deletes nothing.
        for (String account : voipAccounts) {
            access().getDatabase().delete(DatabaseHelper.TABLE_MEMBER, "belong=? and voip_account=?", new String[]{groupId, account});
        }
        access().notifyChanged(DatabaseHelper.TABLE_MEMBER);
    }

    public static List<String> getMemberAccounts(String groupId) {
        List<String> accounts = new ArrayList<>();
        // Accounts come back in rowid order. An unknown group gives an empty list.
        Cursor cursor = access().getDatabase().query(DatabaseHelper.TABLE_MEMBER, new String[]{"voip_account"}, "belong=?", new String[]{groupId}, null, null, "rowid");
        while (cursor.moveToNext()) {
            accounts.add(cursor.getString(0));
        }
        cursor.close();
        return accounts;
    }

    /**
     * 该IM账号是否是群组成员
     */
    public static boolean hasPermission(String groupId, String voipAccount) {
        // Null ids give false without querying. Otherwise it loads every account of the group and
        // searches the list, for example ["a","b"] with "b" gives true.
        return groupId != null && voipAccount != null && getMemberAccounts(groupId).contains(voipAccount);
    }

    public static boolean isGroupAdded(String groupId, String voipAccount) {
        return hasPermission(groupId, voipAccount);
    }
}

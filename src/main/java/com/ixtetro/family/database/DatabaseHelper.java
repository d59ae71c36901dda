/*
 * Defines the schema of the family database file. There are three tables: groups and members store
 * each object as a JSON string beside its key columns, and messages store only ids and status
 * numbers.
 */
package com.ixtetro.family.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 家庭数据库：家庭群组、群组成员与聊天消息
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "family.db";
    public static final String TABLE_GROUP = "family_group";
    public static final String TABLE_MEMBER = "family_member";
    public static final String TABLE_MESSAGE = "family_message";

    private final DatabaseAccess access;
    private final int initType;

    public DatabaseHelper(Context context, DatabaseAccess access, int initType) {
        // Schema version 1 with no cursor factory. SQLiteOpenHelper runs onCreate only when the
        // file has no version yet.
        super(context, DB_NAME, null, 1);
        this.access = access;
        this.initType = initType;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_GROUP + " (group_id TEXT PRIMARY KEY, family_id TEXT, json TEXT)");
        // The composite key lets one IM account be a member of several groups. It also means
        // saving the same pair again hits a conflict instead of adding a row.
        db.execSQL("CREATE TABLE " + TABLE_MEMBER + " (belong TEXT, voip_account TEXT, json TEXT, PRIMARY KEY (belong, voip_account))");
        // msg_id is the primary key, so a plain insert of an already stored message id fails
        // instead of adding a second row.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " (msg_id TEXT PRIMARY KEY, session_id TEXT, direction INTEGER, status INTEGER, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Stores JSON values in one private SharedPreferences file, each under a prefix plus a
 * caller-supplied id. Every read parses the whole stored value and every write replaces it with
 * apply. List updates are therefore read-modify-write cycles over the full list. Missing picture
 * and task lists read back as new empty lists, never null.
 */
package com.ixtetro.family.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.ixtetro.command.model.InfraredTimerTask;
import com.ixtetro.family.entity.CameraRecord;
import com.ixtetro.family.entity.ChatUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps, in the app's preferences, what the family screens cache: the chat user per app user,
 * the names given to groups, the camera pictures and timer tasks per user and device group.
 */
public class CameraPictureStore {

    private static final String PREFS = "family_store";
    private static final String KEY_USER = "chat_user_";
    private static final String KEY_GROUP_NAME = "group_name_";
    private static final String KEY_PICTURES = "pictures_";
    private static final String KEY_TASKS = "tasks_";

    private static SharedPreferences prefs() {
        // Fetched on every call, through the application context from IControlApplication.
        return IControlApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- chat user ----

    public static ChatUser getChatUser(String userId) {
        // Takes the id as a String while saveChatUser keys on the long userId. Callers must pass
        // its decimal text, for example "42" to find "chat_user_42".
        String json = prefs().getString(KEY_USER + userId, null);
        return json == null ? null : JSON.parseObject(json, ChatUser.class);
    }

    public static void saveChatUser(ChatUser user) {
        if (user != null) {
            // apply writes in the background, but a later getChatUser in this process already sees
            // the new value. A null user is ignored.
            prefs().edit().putString(KEY_USER + user.getUserId(), JSON.toJSONString(user)).apply();
        }
    }

    // ---- group names ----

    public static String getGroupName(String groupId) {
        return prefs().getString(KEY_GROUP_NAME + groupId, null);
    }

    public static void setGroupName(String groupId, String name) {
        // A null name removes the entry, because SharedPreferences.Editor.putString treats null as
        // remove.
        prefs().edit().putString(KEY_GROUP_NAME + groupId, name).apply();
    }

    // ---- camera pictures ----

    public static List<CameraRecord> getRecords(String key) {
        String json = prefs().getString(KEY_PICTURES + key, null);
        List<CameraRecord> records = json == null ? null : JSON.parseArray(json, CameraRecord.class);
        // A missing key or a "null" value both give a new empty, mutable list that callers may
        // modify and save back.
        return records == null ? new ArrayList<CameraRecord>() : records;
    }

    public static void saveRecords(String key, List<CameraRecord> records) {
        prefs().edit().putString(KEY_PICTURES + key, JSON.toJSONString(records)).apply();
    }

    /**
     * Stores the record, in place of one with the same command id.
     */
    public static void saveRecord(String key, CameraRecord record) {
        List<CameraRecord> records = getRecords(key);
        // Replaces only the first matching record and stops. For example, saving C with id "2"
        // into [A "1", B "2"] gives [A, C]. A record whose command id is null never matches, so it
        // is always appended.
        for (int i = 0; i < records.size(); i++) {
            if (record.getCommandId() != null && record.getCommandId().equals(records.get(i).getCommandId())) {
                records.set(i, record);
                saveRecords(key, records);
                return;
            }
        }
        records.add(record);
        saveRecords(key, records);
    }

    public static CameraRecord getPicture(String key, String commandId) {
        for (CameraRecord record : getRecords(key)) {
            // A null commandId finds nothing, even if a stored record has a null id.
            if (commandId != null && commandId.equals(record.getCommandId())) {
                return record;
            }
        }
        return null;
    }

    /**
     * Stores a picture that has been shown.
     */
    public static void savePicture(String key, CameraRecord record) {
        // Mutates the caller's object before storing it, so the caller sees show set too.
        record.setShow(true);
        saveRecord(key, record);
    }

    public static void deletePicture(String key, CameraRecord record) {
        List<CameraRecord> records = getRecords(key);
        // Removes every record with the record's command id, not just the first. A record with a
        // null command id removes nothing, but the list is still rewritten.
        for (Iterator<CameraRecord> iterator = records.iterator(); iterator.hasNext(); ) {
            String commandId = iterator.next().getCommandId();
            if (commandId != null && commandId.equals(record.getCommandId())) {
                iterator.remove();
            }
        }
        saveRecords(key, records);
    }

    // ---- timer tasks ----

    /**
     * True while no task list has been kept for the key.
     */
    public static boolean needsRefresh(String key) {
        // Checks only whether the key exists, so a saved empty list still counts as fresh.
        return !prefs().contains(KEY_TASKS + key);
    }

    public static List<InfraredTimerTask> getTaskList(String key) {
        String json = prefs().getString(KEY_TASKS + key, null);
        List<InfraredTimerTask> tasks = json == null ? null : JSON.parseArray(json, InfraredTimerTask.class);
        // Missing or unparsable-to-null values give a new empty list, so callers cannot tell
        // "never saved" from "saved empty" here. needsRefresh can.
        return tasks == null ? new ArrayList<InfraredTimerTask>() : tasks;
    }

    public static void saveTaskList(String key, List<InfraredTimerTask> tasks) {
        prefs().edit().putString(KEY_TASKS + key, JSON.toJSONString(tasks)).apply();
    }
}

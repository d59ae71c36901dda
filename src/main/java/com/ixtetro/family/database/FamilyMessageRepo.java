/*
 * Records chat messages from the IM SDK, one row per message id. Status and type are stored as
 * enum ordinals. Each write notifies observers of the message table through the same lazily
 * created static handle the other repos use.
 */
package com.ixtetro.family.database;

import android.content.ContentValues;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 家庭聊天消息的本地存储，按会话(session_id)保存发送与接收的消息及其状态
 */
public class FamilyMessageRepo {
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

    public static void removeObserver(ChangeObserver observer) {
        // Goes through access(), so after reset this creates a new handle before removing the
        // observer.
        access().removeObserver(observer);
    }

    /**
     * @return 新行的 rowid，失败时为 -1
     */
    public static long insertMessage(ECMessage message, int direction) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.getMsgId());
        values.put("session_id", message.getSessionId());
        values.put("direction", direction);
        // Ordinals tie stored numbers to the order of the SDK's enums, so reading rows back
        // depends on that order staying the same.
        values.put("status", message.getMsgStatus().ordinal());
        values.put("type", message.getType().ordinal());
        // Returns -1 if the msg_id already exists, because msg_id is the primary key. Observers
        // are notified either way.
        long row = access().getDatabase().insert(DatabaseHelper.TABLE_MESSAGE, null, values);
        access().notifyChanged(DatabaseHelper.TABLE_MESSAGE);
        return row;
    }

    /**
     * @return 更新的行数
     */
    public static int updateMessage(ECMessage message) {
        // Only the status column changes. Returns 0 when no row has that message id.
        return updateMessageStatus(message.getMsgId(), message.getMsgStatus().ordinal());
    }

    public static int updateMessageStatus(String msgId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        int rows = access().getDatabase().update(DatabaseHelper.TABLE_MESSAGE, values, "msg_id=?", new String[]{msgId});
        access().notifyChanged(DatabaseHelper.TABLE_MESSAGE);
        return rows;
    }

    public static void deleteSession(String sessionId) {
        // Deletes every message of the session and notifies even when none existed.
        access().getDatabase().delete(DatabaseHelper.TABLE_MESSAGE, "session_id=?", new String[]{sessionId});
        access().notifyChanged(DatabaseHelper.TABLE_MESSAGE);
    }

    public static void deleteConversation(String sessionId) {
        deleteSession(sessionId);
    }
}

/*
 * Stores IR drive bindings, a socket token and two flags in one private SharedPreferences file,
 * keeping objects as fastjson strings. Drives are keyed per room by room number and per remote by
 * type plus remote id; before serialising, a save stamps the drive with a default device type and
 * its binding. Every method fills the shared static prefs field on first use, so any method may be
 * called first. The object getters return null for a key that was never written, while saving a
 * null drive writes an empty string under its key.
 */
package com.ixtetro.icontrol.baseremote;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDrive;
import com.ixtetro.wifi.plug.WifiPlug;

public class IrDriveSettings {

    /**
     * A cached handle that every method shares; it stays null until the first call fetches it
     * through the application context.
     */
    public static SharedPreferences prefs;


    public static void saveRemoteDrive(int type, String bindRemoteId, IrDrive drive) {

        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        // The drive is stamped before serialising so the stored JSON carries its binding; this
        // changes the caller's own object.
        if (drive != null) {
            drive.setConfigDefaultDeviceType(2);
            drive.setBindRemoteId(bindRemoteId);
        }

        // The key is the prefix, the type and the id joined with no separator, e.g. type 2 and id
        // "abc" give ir_drive_for_remote2abc, and getRemoteDrive must build exactly the same key.
        prefs.edit().putString("ir_drive_for_remote" + type + bindRemoteId, drive == null ? "" : JSON.toJSONString(drive)).apply();
    }


    public static void saveRoomDrive(int roomNum, IrDrive drive) {

        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        if (drive != null) {
            drive.setConfigDefaultDeviceType(1);
            drive.setBindRoomNum(roomNum);
        }

        // A null drive stores an empty string here rather than removing the key.
        prefs.edit().putString("ir_drive_for_room" + roomNum, drive == null ? "" : JSON.toJSONString(drive)).apply();
    }

    /**
     * Defaults to true when the key is absent; apply() writes to disk asynchronously but updates
     * the in-memory preferences at once, so a second call made straight afterwards already reads
     * false.
     */
    public static boolean shouldShowSocketTip() {

        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }
        boolean shouldShow = prefs.getBoolean("sharedpreference_ir_drive_socket_tip_setting", true);

        // the tip is shown only once
        if (shouldShow) {
            prefs.edit().putBoolean("sharedpreference_ir_drive_socket_tip_setting", false).apply();
        }

        return shouldShow;
    }


    public static WifiPlug getSocketToken() {

        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        String tokenJson = prefs.getString("sharedpreference_ir_drive_socket_token", null);

        // A missing key gives null rather than an empty WifiPlug.
        return tokenJson != null ? JSON.parseObject(tokenJson, WifiPlug.class) : null;
    }


    public static void saveSocketToken(WifiPlug socketToken) {
        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        prefs.edit().putString("sharedpreference_ir_drive_socket_token", JSON.toJSONString(socketToken)).apply();
    }

    public static String getSocketDriveToken() {
        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        // Unlike the object getters, a missing token gives an empty string, and
        // setSocketDriveToken stores null as an empty string, so callers cannot tell an unset
        // token from a cleared one.
        return prefs.getString("sharedpreference_socket_drive_token", "");
    }

    public static void setSocketDriveToken(String token) {
        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        prefs.edit().putString("sharedpreference_socket_drive_token", token == null ? "" : token).apply();
    }

    public static IrDrive getRoomDrive(int roomNum) {

        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        String driveJson = prefs.getString("ir_drive_for_room" + roomNum, null);

        return driveJson != null ? JSON.parseObject(driveJson, IrDrive.class) : null;
    }


    public static boolean isIrDriveEnabled() {
        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }
        // This flag's key is the same string as the preferences file name, and it defaults to true
        // when it was never set.
        return prefs.getBoolean("sharedpreference_ir_drive_setting", true);
    }

    public static void setIrDriveEnabled(boolean enable) {

        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        prefs.edit().putBoolean("sharedpreference_ir_drive_setting", enable).apply();
    }

    public static IrDrive getRemoteDrive(int type, String bindRemoteId) {

        if (prefs == null) {
            prefs = getPrefs("sharedpreference_ir_drive_setting");
        }

        String driveJson = prefs.getString("ir_drive_for_remote" + type + bindRemoteId, null);

        return driveJson != null ? JSON.parseObject(driveJson, IrDrive.class) : null;
    }

    /**
     * Needs the application instance to be obtainable; MODE_PRIVATE keeps the file readable only
     * by this app.
     */
    public static SharedPreferences getPrefs(String settingName) {
        return IControlApplication.getOrCreateInstance().getSharedPreferences(settingName,
                Context.MODE_PRIVATE);
    }
}

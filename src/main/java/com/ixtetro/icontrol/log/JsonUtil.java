/*
 * Collects small helpers: lenient JSON parsing that returns null instead of throwing,
 * installed-package checks, a random hex id, and flags kept in two preference files. UPGRADE_PREFS
 * holds per-scene room numbers and is wiped as a whole by clearUpgradeFlag. SDK_PREFS holds
 * whether user data was uploaded, and it is the same file OssClient reads its upload address from.
 * All writes go through apply, so they reach memory at once and disk later.
 */
package com.ixtetro.icontrol.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;

import java.util.UUID;

/**
 * Reads server answers from JSON, checks installed apps and keeps the flags of the move from
 * the old SDK's data.
 */
public class JsonUtil {

    private static final String UPGRADE_PREFS = "ixtetro_sdk_upgrade";
    private static final String SDK_PREFS = "ixtetro_sdk";

    /** Null for a null, empty or malformed text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // An empty string is treated like null, so neither one reaches fastjson.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            // The whole bad text goes to the error log.
            Logger.e("JsonUtil", "fromJson......bad json: " + json);
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only NameNotFoundException means not installed; any other exception from the package
            // manager propagates to the caller.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** Nothing runs in the background here, so there is nothing left to stop. */
    public static void stop() {
    }

    /** A fresh random hex string, for when no real digest can be made. */
    public static String getDefaultString() {
        // A UUID's 36 characters minus its four hyphens leave 32 hex characters, different on
        // every call.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void saveOttRoomNo(Context context, String sceneId, int roomNo) {
        // One key per scene, e.g. scene id 12 is stored under ott_room_no_12; a later call for the
        // same scene overwrites it.
        context.getSharedPreferences(UPGRADE_PREFS, Context.MODE_PRIVATE).edit().putInt("ott_room_no_" + sceneId, roomNo).apply();
    }

    public static void clearUpgradeFlag(Context context) {
        // Clears every key in UPGRADE_PREFS, including all room numbers saved by saveOttRoomNo.
        context.getSharedPreferences(UPGRADE_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void setUpgradeSynced(Context context, boolean synced) {
        // Writes the key that isUserDataUploaded reads; that read gives false until something is
        // written.
        sdkPrefs(context).edit().putBoolean("user_data_uploaded", synced).apply();
    }

    public static boolean isUserDataUploaded(Context context) {
        return sdkPrefs(context).getBoolean("user_data_uploaded", false);
    }

    private static SharedPreferences sdkPrefs(Context context) {
        return context.getSharedPreferences(SDK_PREFS, Context.MODE_PRIVATE);
    }
}

/*
 * Keeps a log list as one JSON string under the key logs in the private Logs preferences file,
 * merges new entries into it, and makes random URL-safe strings.
 */
package com.ixtetro.plug.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.ixtetro.plug.bean.PlugLogEntry;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PlugUtils {

    /**
     * Any exception is swallowed, so the result may be null and a corrupt stored value looks the
     * same as no logs.
     */
    private static List<PlugLogEntry> loadLogs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Logs", Context.MODE_PRIVATE);
        List<PlugLogEntry> logs = null;
        try {
            String logsJson = prefs.getString("logs", null);
            logs = JSON.parseArray(logsJson, PlugLogEntry.class);
        } catch (Exception e) {
        }
        return logs;
    }

    public static List<PlugLogEntry> saveLogs(Context context, List<PlugLogEntry> newItems) {
        List<PlugLogEntry> logs = loadLogs(context);

        // With nothing to add, nothing is written and the returned list may be null.
        if (newItems == null || newItems.size() == 0) {
            return logs;
        }

        if (logs == null) {
            logs = new ArrayList<PlugLogEntry>();
        }

        for (PlugLogEntry item : newItems) {
            // Duplicates are skipped by PlugLogEntry.equals. Entries are only appended, never
            // removed, so the stored list only grows.
            if (!logs.contains(item)) {
                logs.add(item);
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("Logs", Context.MODE_PRIVATE);
        prefs.edit().putString("logs", JSON.toJSONString(logs)).commit();

        return logs;
    }

    public static String generateRandomString(int length) {
        final SecureRandom random = RandomHolder.random;
        // Twelve bytes encode to 16 characters and 24 to 32, with no padding. Length 10 gives 16
        // cut to 10, length 20 gives 32 cut to 20, and length 40 stays at 32.
        byte[] bytes = new byte[length < 17 ? 12 : 24];
        random.nextBytes(bytes);
        String result = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        if (length < result.length()) {
            result = result.substring(0, length);
        }
        return result;
    }
}

/*
 * Reads and writes one boolean flag in a private shared preferences file, so isLogin reports false
 * until setLogin has stored a value.
 */
package com.ixtetro.icontrol.util;

import android.content.Context;

/**
 * Whether a user is logged in on this phone.
 */
public class LoginUtils {

    private static final String PREFS = "variables";
    private static final String KEY = "variables_user_login";

    public static boolean isLogin(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setLogin(Context context, boolean login) {
        // apply() writes to disk in the background, but a following isLogin already sees the new
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, login).apply();
    }
}

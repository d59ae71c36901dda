/*
 * Delegates to the AppPreferences singleton, so both names return the same object.
 */
package com.elnotra.util;

/**
 * AppPreferences under the name the pendant ad code uses.
 */
public class AppPrefs {

    public static AppPreferences getInstance() {
        return AppPreferences.getInstance();
    }
}

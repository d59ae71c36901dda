/*
 * Opens named SharedPreferences files through the application context in private mode, from one
 * lazily made instance. The settings getters all resolve to the VARIABLES file, so a value written
 * through one is read by the others. The constants are the file names on disk, so changing one
 * leaves its stored data behind under the old name.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnotra.app.IControlApplication;

/**
 * The app's SharedPreferences files. The settings ("vaiable_..." and the like) share one file,
 * whichever getter reads them; messages, uploads, devices, remote infos, trials and RF devices
 * have files of their own, and getPreferences(name) opens any other by its name.
 */
public class AppPreferences {

    /**
     * The file behind every default getter; for example getVarPrefs and getPrefs read the same
     * entries.
     */
    public static final String VARIABLES = "variables";
    public static final String MESSAGES = "ixtetro_messages";
    public static final String UPLOADS = "upload_state";
    public static final String DEVICES = "device_address";
    public static final String REMOTE_INFOS = "remote_infos";
    public static final String TRIALS = "remote_trials";
    public static final String RF_DEVICES = "rf_devices";

    private static AppPreferences instance;

    /**
     * Synchronized, so threads that race on first use still share one instance.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public SharedPreferences getPreferences(String name) {
        // Uses the application context, so callers need no Context of their own; Android returns
        // the same SharedPreferences object for a given name within the process.
        return IControlApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences(String name) {
        return getPreferences(name);
    }

    public SharedPreferences getDefaultPreferences() {
        return getPreferences(VARIABLES);
    }

    public SharedPreferences getPreferences() {
        return getDefaultPreferences();
    }

    public SharedPreferences getSharedPreferences() {
        return getDefaultPreferences();
    }

    public SharedPreferences getPrefs() {
        return getDefaultPreferences();
    }

    public SharedPreferences getVarPrefs() {
        return getDefaultPreferences();
    }

    public SharedPreferences getDataPreferences() {
        return getDefaultPreferences();
    }

    public SharedPreferences getMessagePrefs() {
        return getPreferences(MESSAGES);
    }

    public SharedPreferences getUploadPrefs() {
        return getPreferences(UPLOADS);
    }

    public SharedPreferences getDevicePrefs() {
        return getPreferences(DEVICES);
    }

    public SharedPreferences getRemoteInfoPrefs() {
        return getPreferences(REMOTE_INFOS);
    }

    public SharedPreferences getTrialPrefs() {
        return getPreferences(TRIALS);
    }

    public SharedPreferences getRfDevicePreferences() {
        return getPreferences(RF_DEVICES);
    }
}

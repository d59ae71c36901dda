/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): the external storage.
 */
package com.iflytek.autoupdate.e;

import android.os.Environment;

public class StorageUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}

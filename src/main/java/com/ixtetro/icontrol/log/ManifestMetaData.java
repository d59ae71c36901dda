/*
 * Looks up one meta-data entry in this app's own manifest and returns it as text. A value stored
 * as a number or boolean becomes its string form through toString, e.g. a numeric entry 100 comes
 * back as "100". Missing meta-data, a missing key and an unreadable package all give null.
 */
package com.ixtetro.icontrol.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's meta-data from its manifest, such as the UMENG_CHANNEL it was built for.
 */
public class ManifestMetaData {

    /** Null when the key is absent or the package cannot be read. */
    public static String getString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.printException(e);
            return null;
        }
    }
}

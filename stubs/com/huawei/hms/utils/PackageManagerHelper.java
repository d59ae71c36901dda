/*
 * Stand-in for the Huawei Mobile Services SDK's com.huawei.hms.utils.PackageManagerHelper (not
 * on Maven Central): whether a package is installed, and enabled, on this device.
 */
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageManagerHelper {

    public enum PackageStates {
        ENABLED, DISABLED, NOT_INSTALLED
    }

    private final PackageManager packageManager;

    public PackageManagerHelper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public PackageStates getPackageStatus(String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info.enabled ? PackageStates.ENABLED : PackageStates.DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return PackageStates.NOT_INSTALLED;
        }
    }
}

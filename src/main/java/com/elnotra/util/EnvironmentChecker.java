/*
 * Reports true as soon as any listed su binary path exists, and false when none does.
 */
package com.elnotra.util;

import java.io.File;

/**
 * Whether the app runs on a rooted phone, where the free goods and shop refuse to work.
 */
public class EnvironmentChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    public static boolean isAbnormal() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: its constants.
 */
package com.huawei.hms.update;

public final class UpdateConstants {
    public static final String HMS_PACKAGE_NAME = "com.huawei.hwid";
}

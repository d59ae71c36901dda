/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: what they hand the installer, which fetches nothing here.
 */
package com.huawei.hms.update.provider;

import android.content.Context;

public class UpdateEnvironment {

    public UpdateEnvironment(Context context) {
    }
}

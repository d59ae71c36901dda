/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * the install dialog shown when Huawei Mobile Services turned out not to be installed.
 */
package com.huawei.hms.update.ui;

import android.content.Context;

class NotInstalledDialog extends InstallDialog {

    NotInstalledDialog(Context context) {
        super(context);
    }
}

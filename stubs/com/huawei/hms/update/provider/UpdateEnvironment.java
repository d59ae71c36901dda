/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: where an update would be fetched to (the app's cache).
 */
package com.huawei.hms.update.provider;

import android.content.Context;

import java.io.File;

public class UpdateEnvironment {

    private final File directory;

    public UpdateEnvironment(Context context) {
        this.directory = context.getCacheDir();
    }

    public File getDirectory() {
        return directory;
    }
}

/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * what checks for and installs Huawei Mobile Services. A plain stand-in: there is no HMS
 * update service here, so a check reports failure (1) and an install a failed download (1).
 */
package com.huawei.hms.update.ui;

import android.app.Activity;

import com.huawei.hms.update.provider.UpdateEnvironment;
import com.huawei.hms.update.result.UpdateCheckCallback;
import com.huawei.hms.update.result.UpdateDownloadCallback;
import com.huawei.hms.update.result.UpdateResult;
import com.huawei.hms.update.result.UpdateResultBuilder;

class Installer {

    private final Activity activity;
    private UpdateResult result = new UpdateResultBuilder().setStatus(1).setMessage("no HMS update service").build();

    Installer(Activity activity, UpdateEnvironment environment) {
        this.activity = activity;
    }

    void check(final UpdateCheckCallback callback) {
        activity.runOnUiThread(() -> callback.onCheckResult(1, result));
    }

    void install(UpdateResult checkResult, Object options, final UpdateDownloadCallback callback) {
        activity.runOnUiThread(() -> callback.onDownloading(1, 0, 0));
    }

    UpdateResult getResult() {
        return result;
    }

    void release() {
    }
}

/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: what a check for an update reports (status 0: an update is there).
 */
package com.huawei.hms.update.result;

public interface UpdateCheckCallback {
    void onCheckResult(int status, UpdateResult result);
}

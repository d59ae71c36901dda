/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: what a download reports (0 done, 1 failed, 201 progress, 202 no
 * space, 203 not installed).
 */
package com.huawei.hms.update.result;

public interface UpdateDownloadCallback {
    void onDownloading(int status, int done, int total);
}

/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: a ManagedDialog that shows a download's progress.
 */
package com.huawei.hms.update.ui.dialog;

public interface ProgressDialog extends ManagedDialog {
    void setProgress(int done, int total);
}

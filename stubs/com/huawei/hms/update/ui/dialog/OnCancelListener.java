/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: what a ManagedDialog tells of one of its outcomes.
 */
package com.huawei.hms.update.ui.dialog;

public interface OnCancelListener {
    void onDialogEvent(ManagedDialog dialog);
}

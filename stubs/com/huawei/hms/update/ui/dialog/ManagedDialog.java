/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: a dialog that reports its two outcomes to a confirm and a cancel listener.
 */
package com.huawei.hms.update.ui.dialog;

public interface ManagedDialog {

    ManagedDialog setConfirmListener(OnConfirmListener confirmListener);

    ManagedDialog setCancelListener(OnCancelListener cancelListener);

    void setMessage(CharSequence message);

    void show();

    void dismiss();
}

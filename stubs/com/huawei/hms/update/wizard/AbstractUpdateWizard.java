/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: an update wizard, started with onStart.
 */
package com.huawei.hms.update.wizard;

public abstract class AbstractUpdateWizard {
    public abstract void onStart();
}

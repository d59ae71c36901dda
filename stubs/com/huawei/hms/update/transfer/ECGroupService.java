/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: the exception a Transfer throws when a download fails, under the
 * name the code gives it.
 */
package com.huawei.hms.update.transfer;

public class ECGroupService extends Exception {
}

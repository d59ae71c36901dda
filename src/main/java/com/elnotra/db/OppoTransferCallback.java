/*
 * Callback type taken by OppoDbUpgradeHelper.transferOppoRemotes; it declares no methods.
 */
package com.elnotra.db;

public interface OppoTransferCallback {
}

/*
 * Called with the GroupSync after it has delivered a query result.
 */
package com.yuntongxun.ecsdk.core.group;

public abstract interface SyncCallback
{
  public abstract void onSyncDone(GroupSync sync);
}

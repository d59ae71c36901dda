/*
 * Stand-in for a part of the Huawei Mobile Services update SDK (com.huawei.hms.update, not on
 * Maven Central) that the update screens in the tree call: what an update wizard reports to its starter.
 */
package com.huawei.hms.update.wizard;

import com.huawei.hms.update.result.UpdateResult;

public interface UpdateCallback {

    void onStatus(int status, int statusCode, int progress);

    void onResult(UpdateResult result);
}

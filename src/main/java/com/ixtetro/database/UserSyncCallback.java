/*
 * Handles the result of a user sync. When the result has code 0 and a nonzero id, it sets that id
 * on the stored User, saves the user as current, marks the upgrade as synced and clears the
 * upgrade flag. Any other result is ignored.
 */
package com.ixtetro.database;

import com.ixtetro.callback.LongResultCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

class UserSyncCallback implements LongResultCallback {
    private final User userInfo;

    UserSyncCallback(User userInfo){
        this.userInfo = userInfo;
    }

    @Override
    public void onLongResult(int retCode, Long retValue) {
        if (retCode == 0 && retValue.longValue() != 0L) {
            Logger.error("DataBaseManagerSdk", "syn4upgrade OK!");
            userInfo.setId(retValue);
            UserClient.saveCurrentUser(userInfo, DataBaseManager.context);
            JsonUtil.setUpgradeSynced(DataBaseManager.context, true);
            JsonUtil.clearUpgradeFlag(DataBaseManager.context);
        }
    }
}

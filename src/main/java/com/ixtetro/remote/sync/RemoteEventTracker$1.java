/*
 * Runnable that uploads the local room configurations as the logged-in user's settings. It reads
 * room configs from the database and copies each into a ProviderSetting. It wraps the list in a
 * UserSettings with the user id and app version, then hands it to UserSettingsClient with
 * RemoteEventTracker$1$1 as the result callback. When no user is logged in, it ends the sync at
 * once with state 1 and notifySyncFinished(0).
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.client.UserSettingsClient;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.star.model.ProviderSetting;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.UserSettings;

import java.util.ArrayList;
import java.util.List;

class RemoteEventTracker$1 implements Runnable {
    final RemoteEventTracker tracker;

    RemoteEventTracker$1(RemoteEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Both checks are needed because getCurrentUser().getId() is read below. A login flag
        // without a user object takes the finish branch.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
            List<RoomConfig> roomConfigs = DataBaseManager.getInstance().getRoomConfigs();
            List<ProviderSetting> settings = new ArrayList();
            UserSettingsClient client = new UserSettingsClient(IControlApplication.getOrCreateInstance());
            // A null or empty config list still uploads, with an empty settings list.
            if (roomConfigs != null && roomConfigs.size() > 0) {
                for (RoomConfig roomConfig : roomConfigs) {
                    ProviderSetting setting = new ProviderSetting();
                    setting.setCity_id(roomConfig.getCity_id());
                    setting.setNums(roomConfig.getChannelNums());
                    setting.setProvider_id(roomConfig.getProvider_id());
                    setting.setRemote_id(roomConfig.getRemote_id());
                    setting.setProvince_id(roomConfig.getProvince_id());
                    settings.add(setting);
                }
            }
            UserSettings settings2 = new UserSettings();
            settings2.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
            settings2.setSettings(settings);
            settings2.setApp_version(DeviceUtil.getAppVersion(IControlApplication.getOrCreateInstance()));
            client.uploadSettings(settings2, new RemoteEventTracker$1$1(this));
            return;
        }
        this.tracker.getSyncStatus().setSyncConfigState(1);
        this.tracker.notifySyncFinished(0);
    }
}

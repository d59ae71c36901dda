/*
 * Merges the server's saved settings with the local room configs and uploads the union. Loaded
 * settings become RoomConfig objects with their channel numbers enabled. Local configs that the
 * tracker's contain check does not find among them come first, the server configs follow, and the
 * whole list is turned back into ProviderSetting entries. RemoteEventTracker$3$1$1 gets the upload
 * result; a failed load sets sync config state -1 and sends Event 32224.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.RecordLoadCallback;
import com.ixtetro.callback.client.UserSettingsClient;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.UserSettings;
import com.ixtetro.star.model.ProviderSetting;

import java.util.ArrayList;
import java.util.List;

class RemoteEventTracker$3$1 implements RecordLoadCallback {
    /**
     * Client passed in from RemoteEventTracker$3, so the upload goes through the same instance
     * that loaded the settings.
     */
    final UserSettingsClient client;
    /**
     * Raw list of RoomConfig read by RemoteEventTracker$3, which only starts the load when this
     * list is non-empty.
     */
    final List localConfigs;
    final RemoteEventTracker$3 parent;

    RemoteEventTracker$3$1(RemoteEventTracker$3 parent, List localConfigs, UserSettingsClient client) {
        this.parent = parent;
        this.localConfigs = localConfigs;
        this.client = client;
    }

    @Override
    public void onRecordLoaded(int resultcode, UserSettings settings) {
        if (resultcode == 0) {
            List<RoomConfig> uploadConfigs = new ArrayList();
            List<RoomConfig> uploadConfigs2 = new ArrayList();
            // A null settings object, a null list or an empty list all skip conversion, so only
            // local configs are uploaded.
            if (!(settings == null || settings.getSettings() == null || settings.getSettings().size() <= 0)) {
                for (ProviderSetting setting : settings.getSettings()) {
                    RoomConfig config = new RoomConfig();
                    if (setting.getNums() != null) {
                        for (ChannelNum num : setting.getNums()) {
                            // Enables each ChannelNum of the server setting in place, before the
                            // list is attached to the new config.
                            num.setEnable(true);
                        }
                    }
                    if (config.getProvider() == null && config.getProvider_id() != 0) {
                        config.setProvider(DataBaseManager.getInstance().getProviderById(config.getProvider_id()));
                    }
                    config.setChannelNums(setting.getNums());
                    config.setCity_id(setting.getCity_id());
                    config.setEnable(true);
                    config.setProvider_id(setting.getProvider_id());
                    config.setProvince_id(setting.getProvince_id());
                    config.setRemote_id(setting.getRemote_id());
                    uploadConfigs.add(config);
                }
            }
            // A local config is kept only when absent from the server set. For example, local [A,
            // B] and server [B, C], with contain matching B, give [A] here, then [A, B, C] once
            // the server configs are appended.
            for (RoomConfig localConfig : (List<RoomConfig>) this.localConfigs) {
                if (!this.parent.tracker.contain(uploadConfigs, localConfig)) {
                    uploadConfigs2.add(localConfig);
                }
            }
            uploadConfigs2.addAll(uploadConfigs);
            List<ProviderSetting> settings2 = new ArrayList();
            for (RoomConfig config2 : uploadConfigs2) {
                ProviderSetting setting2 = new ProviderSetting();
                setting2.setCity_id(config2.getCity_id());
                setting2.setNums(config2.getChannelNums());
                setting2.setProvider_id(config2.getProvider_id());
                setting2.setRemote_id(config2.getRemote_id());
                setting2.setProvince_id(config2.getProvince_id());
                settings2.add(setting2);
            }
            // The upload carries the user id and app version, as the plain upload in
            // RemoteEventTracker$1 does.
            UserSettings settings3 = new UserSettings();
            settings3.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
            settings3.setSettings(settings2);
            settings3.setApp_version(DeviceUtil.getAppVersion(IControlApplication.getOrCreateInstance()));
            this.client.uploadSettings(settings3, new RemoteEventTracker$3$1$1(this));
            return;
        }
        this.parent.tracker.getSyncStatus().setSyncConfigState(-1);
        new Event(32224).send();
    }
}

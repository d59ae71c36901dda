/*
 * Background step that merges loaded server settings into the local room configs and then loads
 * the server rooms. Each server setting becomes an enabled RoomConfig with its channel numbers
 * enabled. The ones the tracker's contain check does not find locally come first, all local
 * configs follow, and the database is reset from that list. A non-zero request code sets sync
 * config state 4 and sends Event 32224.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.UserSettings;
import com.ixtetro.star.model.ProviderSetting;

import java.util.ArrayList;
import java.util.List;

class RemoteEventTracker$6$1$1 implements Runnable {
    final RemoteEventTracker$6$1 parent;
    final int requestCode;
    final UserSettings response;

    RemoteEventTracker$6$1$1(RemoteEventTracker$6$1 parent, int requestCode, UserSettings response) {
        this.parent = parent;
        this.requestCode = requestCode;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.requestCode == 0) {
            // Empty or missing settings leave the database untouched, but loadServerRooms still
            // runs.
            if (!(this.response == null || this.response.getSettings() == null || this.response.getSettings().size() <= 0)) {
                List<RoomConfig> localRoomConfigs = DataBaseManager.getInstance().getRoomConfigs();
                List<RoomConfig> _roomConfigs = new ArrayList();
                for (ProviderSetting setting : this.response.getSettings()) {
                    RoomConfig config = new RoomConfig();
                    if (setting.getNums() != null) {
                        for (ChannelNum num : setting.getNums()) {
                            num.setEnable(true);
                        }
                    }
                    if (config.getProvider() == null && config.getProvider_id() != 0) {
                        config.setProvider(com.ixtetro.database.DataBaseManager.getInstance().getProviderById(config.getProvider_id()));
                    }
                    config.setChannelNums(setting.getNums());
                    config.setCity_id(setting.getCity_id());
                    config.setEnable(true);
                    config.setProvider_id(setting.getProvider_id());
                    config.setProvince_id(setting.getProvince_id());
                    config.setRemote_id(setting.getRemote_id());
                    // Unlike the upload merge, local configs are kept whole here and server
                    // configs are added only when new. For example, server [B, C] against local
                    // [A, B] stores [C, A, B].
                    if (!this.parent.parent.tracker.contain(localRoomConfigs, config)) {
                        _roomConfigs.add(config);
                    }
                }
                _roomConfigs.addAll(localRoomConfigs);
                DataBaseManager.getInstance().resetRoomConfigsFromList(_roomConfigs);
            }
            this.parent.parent.tracker.loadServerRooms();
            return;
        }
        this.parent.parent.tracker.getSyncStatus().setSyncConfigState(4);
        new Event(32224).send();
    }
}

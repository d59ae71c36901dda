/*
 * Rebuilds the activity's remoteItems from loaded user settings on the executor. On result code 0
 * with settings present, each provider setting becomes an enabled ChannelSetting linked to its
 * provider and to a matching remote from cloudScenes. With refresh set, it also downloads the
 * listed remotes, resets the stored room configs and posts event 30002. On failure with refresh,
 * it marks the existing rows -1. Message 17 is posted at the end and the popup is dismissed.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.elnotra.tv.model.ChannelSetting;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.ProviderSetting;
import com.ixtetro.star.model.UserSettings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class SceneRemoteSettingSyncActivity$19$1 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity$19 parent;
    final int resultCode;
    final UserSettings response;

    SceneRemoteSettingSyncActivity$19$1(SceneRemoteSettingSyncActivity$19 parent, int resultCode, UserSettings userSettings) {
        this.parent = parent;
        this.resultCode = resultCode;
        this.response = userSettings;
    }

    @Override
    public void run() {
        if (this.resultCode == 0 && this.response != null && this.response.getSettings() != null) {
            // Rows are cleared only after a usable response has arrived, so a failed load keeps
            // the previous rows.
            this.parent.activity.remoteItems.clear();
            List<String> remote_ids = new ArrayList<>();
            for (ProviderSetting config2 : this.response.getSettings()) {
                ChannelSetting code = new ChannelSetting();
                if (config2.getNums() != null) {
                    for (ChannelNum num : config2.getNums()) {
                        // Every channel number of the setting is switched on before the list is
                        // attached to the row.
                        num.setEnable(true);
                    }
                }
                // Provider id 0 skips the database lookup, so no provider object is set on the
                // row.
                if (config2.getProvider_id() != 0) {
                    code.setProvider(com.ixtetro.database.DataBaseManager.getInstance().getProviderById(config2.getProvider_id()));
                }
                code.setChannelNums(config2.getNums());
                code.setCity_id(config2.getCity_id());
                code.setEnable(true);
                code.setProvider_id(config2.getProvider_id());
                code.setProvince_id(config2.getProvince_id());
                code.setRemote_id(config2.getRemote_id());
                if (!(this.parent.activity.cloudScenes == null || this.parent.activity.cloudScenes.size() <= 0)) {
                    for (Room room : this.parent.activity.cloudScenes) {
                        if (!(room == null || room.getRemotes() == null || room.getRemotes().size() <= 0)) {
                            for (Remote remote : room.getRemotes()) {
                                // Remotes are matched by id across all rooms; when several rooms
                                // hold that id, the last match stays on the row.
                                if (!(remote == null || !remote.getId().equals(code.getRemote_id()))) {
                                    code.setRemote(remote);
                                }
                            }
                        }
                    }
                }
                if (this.parent.refresh) {
                    code.setState(1);
                }
                this.parent.activity.remoteItems.add(code);
                // remote_ids keeps first-seen order without duplicates; ids r1, r2, r1 give three
                // rows but downloads for r1 and r2 only.
                if (!remote_ids.contains(config2.getRemote_id())) {
                    remote_ids.add(config2.getRemote_id());
                }
            }
            if (this.parent.refresh) {
                // Downloads start at index 0 before the room configs are reset from the new rows
                // and subscribers are notified through EventBus.
                this.parent.activity.downloadRemoteIds(remote_ids, 0);
                DataBaseManager.getInstance().resetRoomConfigs(this.parent.activity.remoteItems);
                Event event = new Event();
                event.setId(30002);
                EventBus.getDefault().post(event);
            }
            if (this.parent.activity.mHandler != null) {
                this.parent.activity.mHandler.sendMessage(this.parent.activity.mHandler.obtainMessage(17));
            }
        } else if (this.parent.refresh) {
            for (ChannelSetting config : this.parent.activity.remoteItems) {
                config.setState(-1);
            }
        } else if (this.parent.activity.mHandler != null) {
            this.parent.activity.mHandler.sendMessage(this.parent.activity.mHandler.obtainMessage(18));
        }
        if (this.parent.activity.mHandler != null) {
            this.parent.activity.mHandler.sendMessage(this.parent.activity.mHandler.obtainMessage(17));
        }
        if (this.parent.activity.popupView != null) this.parent.activity.popupView.dismiss();
    }
}

/*
 * Keeps the app's one sync state in a single enum instance, so every screen reads and updates the
 * same SyncConfig. The change hooks mark work as waiting and save the change and prompt states
 * through VariableManager, which lets the constructor restore them on the next launch. Uploads and
 * downloads run as chains of callbacks ($1 to $8) on the cached executor. Those callbacks call
 * back into the package-private methods here for the next step, and uploadRemotes and
 * downloadRemotes walk their lists by index, one request per callback. A download that ends with
 * hasNewLocalData set and shouldSave false goes straight on into the merging upload.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.RemoteServerApi;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.remote.config.SyncConfig;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.RoomConfig;

import java.util.List;
import java.util.Map;

/**
 * Tracks the user's changes to remotes and rooms, and syncs them with the server: the upload
 * sends the room settings ($1, or $3 merged with the server's), then the rooms ($2, or $4 merged
 * with the server's), then every remote ($5); the download loads the settings ($6), the rooms
 * ($7) and every remote of them ($8). Each step sets the state in getSyncConfig() and sends event
 * 32223 (done), 32224 (failed), 32225 (downloading) or 32226 (download done).
 */
public enum RemoteEventTracker {
    INSTANCE;

    /**
     * Final and created with the enum, so getSyncConfig and getSyncStatus hand out the same live
     * object, and callers that change it change the tracker's state.
     */
    private final SyncConfig syncConfig = new SyncConfig();
    /** A sync was asked for while logged out; it runs once the user is logged in. */
    private boolean pendingSync;
    /** Set by the download when the phone held rooms or remotes the server did not have. */
    boolean hasNewLocalData;

    /**
     * Starts in state 1. Only a saved tip with prompt state 1 restores its change state, shows the
     * bar and drops the state to 0, so a waiting change survives a restart.
     */
    RemoteEventTracker() {
        syncConfig.setSyncConfigState(1);
        SyncConfigTip tip = VariableManager.getInstance().getSyncConfigTip();
        if (tip != null && tip.getPromptState() == 1) {
            syncConfig.setChangeState(tip.getChangeState());
            syncConfig.setPromptState(1);
            syncConfig.setSyncConfigState(0);
        }
    }

    public SyncConfig getSyncConfig() {
        return syncConfig;
    }

    public SyncConfig getSyncStatus() {
        return syncConfig;
    }

    public boolean isPendingSync() {
        return pendingSync;
    }

    public void setPendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    /**
     * Sets the state directly, with no saved tip and no event. Unlike onChange, it also overrides
     * state 2 or 5.
     */
    public void setSyncState(int state) {
        syncConfig.setSyncConfigState(state);
    }

    public void setPromptState(int promptState) {
        syncConfig.setPromptState(promptState);
        saveTip();
    }

    public boolean needShowSyncBar() {
        return syncConfig.getPromptState() == 1;
    }

    /** A remote was edited (1), added (2) or deleted (3). */
    public void onRemoteEdited(int change) {
        onChange(change);
    }

    /**
     * track, trackEvent, record, notifyChange and setSource all behave exactly like onRemoteEdited
     * and only pass the change on.
     */
    public void track(int change) {
        onChange(change);
    }

    public void trackEvent(int change) {
        onChange(change);
    }

    public void record(int change) {
        onChange(change);
    }

    public void notifyChange(int change) {
        onChange(change);
    }

    public void setSource(int change) {
        onChange(change);
    }

    /** Marks a change as waiting for the sync, unless a sync is running, and shows the bar. */
    private void onChange(int change) {
        // The newest change overwrites the one before, so after 1 and then 3 only 3 is kept.
        syncConfig.setChangeState(change);
        int state = syncConfig.getSyncConfigState();
        // While the state is 2 or 5 it is left alone; any other value, 1 included, becomes 0. The
        // prompt is raised in every case.
        if (state != 2 && state != 5) {
            syncConfig.setSyncConfigState(0);
        }
        syncConfig.setPromptState(1);
        saveTip();
    }

    /**
     * Writes a fresh tip each time from the current change and prompt states, which the
     * constructor reads back on the next start.
     */
    private void saveTip() {
        SyncConfigTip tip = new SyncConfigTip();
        tip.setChangeState(syncConfig.getChangeState());
        tip.setPromptState(syncConfig.getPromptState());
        VariableManager.getInstance().saveSyncConfigTip(tip);
    }

    /** Uploads the local room settings, rooms and remotes in place of the server's. */
    public void uploadConfig() {
        // Returns at once; this step and all later ones run off the caller's thread on the shared
        // cached pool.
        TaskExecutor.getInstance().getCachedExecutor().execute(new RemoteEventTracker$1(this));
    }

    /** Uploads the local room settings, rooms and remotes merged with the server's. */
    public void uploadConfigWithSettings() {
        TaskExecutor.getInstance().getCachedExecutor().execute(new RemoteEventTracker$3(this));
    }

    /** Downloads the room settings, rooms and remotes of the user. */
    public void syncConfig() {
        // Cleared before the download starts, so a value left from an earlier run cannot start the
        // follow-up upload in downloadRemotes.
        hasNewLocalData = false;
        TaskExecutor.getInstance().getCachedExecutor().execute(new RemoteEventTracker$6(this));
    }

    /**
     * Builds a new uploader on the application context at each call. onConfigsMerged keeps one in
     * api and hands that same instance to $4.
     */
    private RemoteServerApi client() {
        return new UserDataUploader(IControlApplication.getOrCreateInstance());
    }

    /**
     * Read fresh at each step, so every request goes out for whoever is the current user at that
     * moment.
     */
    private long userId() {
        return VariableManager.getInstance().getCurrentUser().getId();
    }

    /** The settings are on the server: the local rooms replace the server's. */
    void onConfigsUploaded() {
        // Sends whatever loadSceneRemotes returns in one request; $2 decides the next step.
        client().uploadUserRooms(Long.valueOf(userId()), DataBaseManager.getInstance().loadSceneRemotes(), new RemoteEventTracker$2(this));
    }

    /** The settings were merged: the local rooms are merged with the server's. */
    void onConfigsMerged() {
        RemoteServerApi api = client();
        // The local rooms are loaded before the download and passed to $4 with it, so the merge
        // works on the rooms as they were at this point.
        api.downloadSceneRemoteSettings(Long.valueOf(userId()), new RemoteEventTracker$4(this, DataBaseManager.getInstance().loadSceneRemotes(), api));
    }

    /** Uploads the remote at index, then (from $5$1) the next one; past the end the sync is done. */
    void uploadRemotes(List<Remote> remotes, int index) {
        // A null list counts as finished, so a user with no remotes still ends with state 1 and
        // event 32223. With 3 remotes, indexes 0, 1 and 2 each start a $5 task, and index 3 ends
        // the sync.
        if (remotes == null || index >= remotes.size()) {
            syncConfig.setSyncConfigState(1);
            notifySyncFinished(0);
            new Event(32223).send();
            return;
        }
        // One task per remote, started only after the previous callback, keeps the uploads in
        // order and one at a time.
        TaskExecutor.getInstance().getCachedExecutor().execute(new RemoteEventTracker$5(this, remotes.get(index), index, remotes));
    }

    void loadServerRooms() {
        client().downloadSceneRemoteSettings(Long.valueOf(userId()), new RemoteEventTracker$7(this));
    }

    /**
     * Downloads the remote at position and goes on from $8$1 with the next one. Past the end the
     * rooms are stored with their remotes; when the phone held data the server lacked, it is
     * uploaded in turn.
     */
    void downloadRemotes(List<Room> rooms, List<String> remoteIds, int position, Map<String, Remote> remoteMap, boolean shouldSave) {
        // One loadRemote runs at a time, and its callback is given position + 1. With two ids,
        // positions 0 and 1 load and position 2 falls through to saving. A null id list goes
        // straight to saving.
        if (remoteIds != null && position < remoteIds.size()) {
            String remoteId = remoteIds.get(position);
            client().loadRemote(remoteId, new RemoteEventTracker$8(this, remoteMap, remoteId, rooms, remoteIds, position + 1, shouldSave));
            return;
        }
        // Saving waits until every remote has loaded. Rooms whose remote list is null are skipped,
        // and each listed remote is written into its room.
        if (rooms != null) {
            for (Room room : rooms) {
                if (room.getRemotes() != null) {
                    for (Remote remote : room.getRemotes()) {
                        DataBaseManager.getInstance().saveRemoteToScene(room, remote);
                    }
                }
            }
        }
        // The flag is cleared first so the follow-up upload cannot repeat. Setting state 2 keeps
        // onChange from dropping it to 0 meanwhile. This path sends no 32226, and
        // notifySyncFinished is left to the upload's own end.
        if (hasNewLocalData && !shouldSave) {
            hasNewLocalData = false;
            syncConfig.setSyncConfigState(2);
            uploadConfigWithSettings();
            return;
        }
        syncConfig.setSyncConfigState(1);
        notifySyncFinished(0);
        new Event(32226).send();
    }

    /** The sync ended with code (0 done): the bar is hidden and the waiting change cleared. */
    void notifySyncFinished(int code) {
        // pendingSync is cleared whatever the code. Only code 0 also resets the change and prompt
        // states to 0 and saves them, so after a failure the bar and the waiting change stay.
        pendingSync = false;
        if (code == 0) {
            syncConfig.setChangeState(0);
            syncConfig.setPromptState(0);
            saveTip();
        }
    }

    /** Whether configs holds a config for the same remote. */
    boolean contain(List<RoomConfig> configs, RoomConfig config) {
        if (configs == null || config == null) {
            return false;
        }
        for (RoomConfig c : configs) {
            // Matches by remote id alone. An entry with a null id never matches, and a config
            // whose id is null matches nothing.
            if (c.getRemote_id() != null && c.getRemote_id().equals(config.getRemote_id())) {
                return true;
            }
        }
        return false;
    }

    /** The index of the room with the same number as room, or -1. */
    int findRoomById(List<Room> rooms, Room room) {
        if (rooms == null || room == null) {
            return -1;
        }
        for (int i = 0; i < rooms.size(); i++) {
            // The first room with an equal number wins. A null list or room also gives -1.
            if (rooms.get(i).getNo() == room.getNo()) {
                return i;
            }
        }
        return -1;
    }
}

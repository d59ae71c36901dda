package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.sync.RemoteEventTracker;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Accounts;
import standin.server.LocalServer;
import standin.server.SettingsArea;
import standin.server.SyncArea;

/** A logged-in user's remotes go up to the cloud and come back down into an emptied app. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class CloudSyncJobTest {

    @Test
    public void aUsersTwoRemotesSyncUpAndComeBackDown() throws Exception {
        Accounts.logIn("sync@example.com", "Sync", "secret1");
        DataBaseManager db = DataBaseManager.getInstance();
        upload("Living room", remote("sync-fan", "Fan", 3), remote("sync-switch", "Switch", 8));

        List<String> uploaded = back();
        assertEquals(Arrays.asList("sync-fan 800[1, 2, 3, 4]", "sync-switch 800[1, 2, 3, 4]"), uploaded);

        // A fresh app state: no remotes, no rooms' remotes.
        for (String id : Arrays.asList("sync-fan", "sync-switch")) {
            db.deleteRemote(db.getRemoteById(id));
        }
        db.clearScenes();
        RemoteStateManager.getInstance().reloadScenes();
        assertNull(db.getRemoteById("sync-fan"));

        SceneRemoteSettingSyncActivity_ again = cloudTab();
        again.findViewById(R.id.imgbtn_right).performClick();
        TvGuideJobTest.until(() -> back().size() == 2);
        assertEquals(uploaded, back());
    }

    // OK on the sync button's confirmation of the cloud tab ($4) brings the cloud's remotes down.
    @Test
    public void okOnTheCloudTabsDownloadConfirmationBringsTheRemotesDown() throws Exception {
        Accounts.logIn("confirm@example.com", "Confirm", "secret1");
        DataBaseManager db = DataBaseManager.getInstance();
        upload("Hall", remote("confirm-fan", "Fan", 3));
        db.deleteRemote(db.getRemoteById("confirm-fan"));
        db.clearScenes();
        RemoteStateManager.getInstance().reloadScenes();

        SceneRemoteSettingSyncActivity_ again = cloudTab();
        new SceneRemoteSettingSyncActivity$4(again).onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TvGuideJobTest.until(() -> back().size() == 1);
        assertEquals(Arrays.asList("confirm-fan 800[1, 2, 3, 4]"), back());
    }

    // The download asks for the rooms once, after the settings it merges first.
    @Test
    public void theDownloadAsksForTheRoomsOnceAfterTheSettings() throws Exception {
        Accounts.logIn("download@example.com", "Download", "secret1");
        RemoteEventTracker.INSTANCE.setSyncState(2);
        RemoteEventTracker.INSTANCE.uploadConfig();
        TvGuideJobTest.until(() -> RemoteEventTracker.INSTANCE.getSyncStatus().getSyncConfigState() == 1);
        LocalServer server = LocalServer.get();
        List<String> asked = new CopyOnWriteArrayList<>();
        SettingsArea settings = new SettingsArea(server.store);
        SyncArea rooms = new SyncArea(server.store);
        // the settings are answered a second later (the store let go meanwhile), or once the rooms are asked for
        server.area("/tqir/tjtt/settings/download", (path, request) -> {
            server.store.wait(1000);
            asked.add("settings");
            return settings.answer("download", request);
        });
        server.area("/tqir/tjtt/remote/download_user_rooms", (path, request) -> {
            asked.add("rooms");
            server.store.notifyAll();
            return rooms.answer(path, request);
        });

        RemoteEventTracker.INSTANCE.syncConfig();
        TvGuideJobTest.until(() -> asked.contains("settings") && asked.lastIndexOf("rooms") > asked.indexOf("settings")
                && RemoteEventTracker.INSTANCE.getSyncStatus().getSyncConfigState() == 1);
        assertEquals(Arrays.asList("settings", "rooms"), asked);
    }

    /**
     * Puts the remotes in a new room and sends them up with the sync screen's button; all are on
     * the server once the last is.
     */
    private static void upload(String roomName, Remote... remotes) throws Exception {
        Room room = new Room();
        room.setName(roomName);
        room.setImg("scene_bathroom.png");
        new RoomDbHelper().saveRoom(room);
        for (Remote remote : remotes) {
            DataBaseManager.getInstance().saveRemoteToScene(room, remote);
        }
        RemoteStateManager.getInstance().setScenes(null);
        SceneRemoteSettingSyncActivity_ sync = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
        TvGuideJobTest.until(() -> sync.localScenes != null);
        sync.findViewById(R.id.imgbtn_right).performClick();
        String last = remotes[remotes.length - 1].getId();
        TvGuideJobTest.until(() -> LocalServer.get().store.first("remotes", "id", last) != null);
    }

    /** The sync screen on its cloud tab, once the cloud's remotes are listed. */
    private static SceneRemoteSettingSyncActivity_ cloudTab() throws Exception {
        SceneRemoteSettingSyncActivity_ sync = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
        sync.findViewById(R.id.txt_cloud).performClick();
        TvGuideJobTest.until(() -> sync.cloudScenes != null && sync.remoteItemsLoaded);
        return sync;
    }

    /** The remotes in the stored rooms, each with its keys' codes. */
    private static List<String> back() {
        DataBaseManager db = DataBaseManager.getInstance();
        List<String> back = new ArrayList<>();
        for (Room scene : db.loadSceneRemotes()) {
            for (Remote remote : scene.getRemotes() == null ? new ArrayList<Remote>() : scene.getRemotes()) {
                StringBuilder codes = new StringBuilder(remote.getId());
                for (RemoteKey key : db.getRemoteById(remote.getId()).getKeys()) {
                    for (Infrared ir : key.getInfrareds() == null ? new ArrayList<Infrared>() : key.getInfrareds()) {
                        codes.append(" ").append(key.getType()).append(Arrays.toString(ir.getData()));
                    }
                }
                back.add(codes.toString());
            }
        }
        return back;
    }

    static Remote remote(String id, String name, int type) {
        Infrared ir = new Infrared();
        ir.setData(new byte[]{1, 2, 3, 4});
        RemoteKey power = new RemoteKey();
        // a key id of its own, as the app gives each key (LocalIrDb.nextId()): keys are stored by id
        power.setId(LocalIrDb.nextId());
        power.setType(800);
        power.setRemote_id(id);
        power.setInfrareds(new ArrayList<>(Arrays.asList(ir)));
        Remote remote = new Remote();
        remote.setId(id);
        remote.setName(name);
        remote.setType(type);
        remote.setKeys(new ArrayList<>(Arrays.asList(power)));
        DataBaseManager.getInstance().saveRemote(remote);
        return remote;
    }
}

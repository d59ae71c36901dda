/*
 * Drives the scene and remote sync screen under Robolectric. The tests check the local tab's list
 * of stored scenes, where the share button leads on each tab, the cancel path of the upload
 * confirmation, and the return from the cloud tab to the local tab. Each test builds the screen
 * itself and then pumps the main looper until a field set by background loading appears. Scenes
 * put into the shared RemoteStateManager singleton are cleared after every test.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SceneRemoteSettingSyncActivityTest {

    /**
     * Sets the singleton's scenes back to null after each test, because the first test stores a
     * room there and every later test builds the same screen.
     */
    @After
    public void forgetTheScenes() {
        RemoteStateManager.getInstance().setScenes(null);
    }

    @Test
    public void theLocalTabShowsTheStoredScenesWithTheirRemotes() throws Exception {
        // The remote is saved to the database and also attached to the room. With an empty name,
        // its row is expected to show the model, LT-32, in the serial-number text view.
        Remote tv = new Remote();
        tv.setId("tv-7");
        tv.setType(2);
        tv.setName("");
        tv.setModel("LT-32");
        DataBaseManager.getInstance().saveRemoteNoLayout(tv);
        Room hall = new Room();
        hall.setNo(5);
        hall.setName("Hall");
        hall.setImg("pics/scenes/scene_air.png");
        hall.getRemotes().add(tv);
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(hall)));

        SceneRemoteSettingSyncActivity screen = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
        // Each round runs 100 ms of looper time and sleeps 20 ms of real time, stopping once
        // syncDialogHelper is set. At most 100 rounds run, so about 2 s of real sleep at most.
        for (int i = 0; i < 100 && screen.syncDialogHelper == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        ExpandableListAdapter shown = screen.sceneRemoteList.getExpandableListAdapter();
        assertNotNull(shown);
        assertEquals(1, shown.getGroupCount());
        assertEquals(1, shown.getChildrenCount(0));
        // Builds the child row straight from the adapter with no recycled view, so the assertion
        // reads exactly the text the adapter binds.
        View row = shown.getChildView(0, 0, true, null, screen.sceneRemoteList);
        assertEquals("LT-32", ((TextView) row.findViewById(R.id.txt_view_search_remotes_listview_item_layout_serialnumber)).getText().toString());
    }

    @Test
    public void theShareButtonOfTheLocalTabOpensTheScanOfASharedConfig() {
        SceneRemoteSettingSyncActivity screen = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
        // Without switching tabs, the share button is expected to start the QR scan screen.
        screen.shareButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IxtetroQrCodeScanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCloudTabSharesTheCloudConfigOnlyWhileItHoldsAsManyRemotesAsThisPhone() {
        SceneRemoteSettingSyncActivity screen = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
        // Forces the cloud source and sets both scene lists to the same one-room, one-remote list,
        // so the remote counts match (1 and 1) and sharing goes on to the QR share screen.
        screen.settingSource = StorageMode.CLOUD;
        Room hall = new Room();
        hall.getRemotes().add(new Remote());
        screen.localScenes = new ArrayList<>(Collections.singletonList(hall));
        screen.cloudScenes = new ArrayList<>(Collections.singletonList(hall));
        screen.shareButton.performClick();
        assertEquals(ConfigShareQRcodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With an empty cloud list the counts differ (0 against 1), so no activity starts and a
        // dialog is expected to be showing instead.
        screen.cloudScenes = new ArrayList<>();
        screen.shareButton.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelOnTheLocalTabsUploadConfirmationUploadsNothing() throws Exception {
        SceneRemoteSettingSyncActivity screen = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
        // Waits for the local copy of the scenes, so the listener below acts on loaded data.
        settle(() -> screen.localScenesCopy != null);
        // Runs SceneRemoteSettingSyncActivity$4 directly with a null view, which is expected to
        // open the upload confirmation. Its negative button must still leave remoteUploadDone
        // true.
        new SceneRemoteSettingSyncActivity$4(screen).onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(screen.remoteUploadDone);
    }

    @Test
    public void theLocalTabShowsItsSectionsAgainAfterTheCloudTabWithNoUserSignedIn() throws Exception {
        // Uncaught exceptions from any thread go into a synchronized list, so a crash on a
        // background thread fails the last assertion instead of passing unseen. The previous
        // handler is restored in finally.
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            SceneRemoteSettingSyncActivity screen = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
            settle(() -> screen.syncDialogHelper != null);
            screen.cloudText.performClick();
            // With no user signed in, the cloud tab is expected to end on its load-error layout.
            settle(() -> screen.loadErrorLayout.getVisibility() == View.VISIBLE);
            // Clears the helper so the next settle waits for the local tab to set it again,
            // instead of returning at once on the old value.
            screen.syncDialogHelper = null;
            screen.localText.performClick();
            settle(() -> screen.syncDialogHelper != null);

            assertEquals(View.VISIBLE, screen.channelSettingLayout.getVisibility());
            assertEquals(View.VISIBLE, screen.channelSettingList.getVisibility());
            assertEquals(View.VISIBLE, screen.socketSettingLayout.getVisibility());
            assertEquals(View.VISIBLE, screen.socketSettingList.getVisibility());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Gives up silently once its rounds run out; the caller's own assertions then report the
     * failure.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}

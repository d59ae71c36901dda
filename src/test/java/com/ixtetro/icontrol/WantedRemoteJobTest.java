/*
 * Runs the remote-request flow end to end in one process, switching between two accounts with
 * Accounts.logIn. The asker's request goes through RemoteApi.raiseIrHelp. The helper then saves a
 * remote in a room, opens the wanted list and picks that remote as the answer on
 * WantOtherRemoteInfoActivity. Finally the helper's remote and all rooms are removed, the asker
 * logs back in with a new room, and WantRemoteResponseActivity takes the answer into that room.
 * Every wait goes through TvGuideJobTest.until because lists and results arrive asynchronously.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elnotra.api.RemoteApi;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.irhelp.RemoteUserInfo;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import standin.Accounts;

/** One user asks for a remote, another answers with one of theirs, the first takes it into a room. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class WantedRemoteJobTest {

    @Test
    public void aWantedRemoteIsAskedAnsweredAndTaken() throws Exception {
        // The request (no screen raises one; RemoteApi.raiseIrHelp is the program's call for it).
        User asker = Accounts.logIn("asker@example.com", "Asker", "secret1");
        RemoteUserInfo wanted = new RemoteUserInfo();
        wanted.setUser_id(asker.getId());
        // Type 8, brand 3 and model RM-8 are the same values given to the helper's remote below;
        // the answer list is later waited on until it holds exactly one entry.
        wanted.setAppliance_type(8);
        wanted.setBrand_id(3);
        wanted.setModel("RM-8");
        wanted.setUmoney(5);
        // The callback's value arrives from another thread. until polls until it is set, and the
        // test expects 0.
        AtomicReference<Integer> raised = new AtomicReference<>();
        RemoteApi.raiseIrHelp(wanted, raised::set);
        TvGuideJobTest.until(() -> raised.get() != null);
        assertEquals(0, (int) raised.get());

        // Another user answers with a remote of theirs from the wanted list.
        User helper = Accounts.logIn("helper@example.com", "Helper", "secret2");
        Room helperRoom = room("Study");
        DataBaseManager.getInstance().saveRemoteToScene(helperRoom, remote("helper-switch", helper.getId()));
        RemoteStateManager.getInstance().setScenes(null);
        RemoteStateManager.getInstance().getScenes();
        Intent info = openOwnOrOthersRequest();
        WantOtherRemoteInfoActivity answer = Robolectric.buildActivity(WantOtherRemoteInfoActivity.class, info).setup().get();
        ListView theirs = answer.findViewById(R.id.listRecommend);
        TvGuideJobTest.until(() -> theirs.getAdapter() != null && theirs.getAdapter().getCount() == 1);
        // Clicking the first row built by the adapter sends the answer; the screen finishing is
        // taken as the sign that it went through.
        theirs.getAdapter().getView(0, null, theirs).performClick();
        TvGuideJobTest.until(answer::isFinishing);

        // On the asker's phone: the answer is taken into a room.
        DataBaseManager.getInstance().deleteRemote(DataBaseManager.getInstance().getRemoteById("helper-switch"));
        DataBaseManager.getInstance().clearScenes();
        Accounts.logIn("asker@example.com", "Asker", "secret1");
        room("Bedroom");
        RemoteStateManager.getInstance().setScenes(null);
        // The intent from the asker's own tap on the wanted list builds the response screen.
        WantRemoteResponseActivity take = Robolectric.buildActivity(WantRemoteResponseActivity.class, openOwnOrOthersRequest()).setup().get();
        // The first fragment gets the answered remote asynchronously, so butRight is pressed only
        // after that fragment has it.
        TvGuideJobTest.until(() -> ((WantRemoteResponseFragment) take.fragments.get(0)).getRemote() != null);
        take.findViewById(R.id.butRight).performClick();
        TvGuideJobTest.until(take::isFinishing);
        Room bedroom = DataBaseManager.getInstance().loadSceneRemotes().get(0);
        assertEquals(Arrays.asList("Bedroom", "helper-switch"), Arrays.asList(bedroom.getName(), bedroom.getRemotes().get(0).getId()));
        // The taken remote is stored with exactly one key.
        assertEquals(1, DataBaseManager.getInstance().getRemoteById("helper-switch").getKeys().size());
    }

    /** Opens the wanted list and taps its one request: the page it leads to. */
    private static Intent openOwnOrOthersRequest() throws Exception {
        // Waits until exactly one request is listed, taps position 0, and waits for a started
        // activity. getNextStartedActivity then removes that intent from the queue, so the next
        // call starts from an empty queue.
        WantremoteActivity wants = Robolectric.buildActivity(WantremoteActivity.class).setup().get();
        ListView list = wants.findViewById(R.id.listWantList);
        TvGuideJobTest.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        TvGuideJobTest.until(() -> shadowOf(wants).peekNextStartedActivity() != null);
        return shadowOf(wants).getNextStartedActivity();
    }

    /**
     * Every room gets the same image name and is saved to the database before it is returned.
     */
    private static Room room(String name) {
        Room room = new Room();
        room.setName(name);
        room.setImg("scene_bathroom.png");
        new RoomDbHelper().saveRoom(room);
        return room;
    }

    /**
     * Built by CloudSyncJobTest.remote with type 8, then given the brand and model the request
     * asks for and the author passed in, and saved before it is put in a room.
     */
    private static Remote remote(String id, long author) {
        Remote remote = CloudSyncJobTest.remote(id, "Switch", 8);
        remote.setBrand_id(3);
        remote.setModel("RM-8");
        remote.setAuthor_id(author);
        DataBaseManager.getInstance().saveRemote(remote);
        return remote;
    }
}

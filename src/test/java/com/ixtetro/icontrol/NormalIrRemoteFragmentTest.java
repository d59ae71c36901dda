/*
 * Checks NormalIrRemoteFragment as hosted by StbRemoteActivity. The last cell of the favourite
 * channel grid opens an add dialog, and the confirmed name is stored as a key of type -90 on the
 * remote. A remote saved with layout id 20 must get AirRemoteLayoutNew, and one saved with 0 must
 * not. The show helper stores a remote with one power key, makes it the remote of the displayed
 * scene and returns the fragment the activity creates.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NormalIrRemoteFragmentTest {

    @Test
    public void theAddCellOfTheFavouriteChannelsStoresANamedChannel() {
        NormalIrRemoteFragment remoteScreen = show("tv-9", 0);

        remoteScreen.showFavoriteChannelDialog();
        GridView favourites = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_favorite_channel);
        ListAdapter cells = favourites.getAdapter();
        // The final cell of the grid is the add cell, so it is the one clicked rather than a
        // channel.
        cells.getView(cells.getCount() - 1, null, favourites).performClick();
        // Idling runs pending main-thread work so the add dialog is showing before getLatestDialog
        // fetches it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edittext_channel_number)).setText("5");
        ((EditText) add.findViewById(R.id.edittext_channel_name)).setText("News");
        add.findViewById(R.id.positiveButton).performClick();

        boolean stored = false;
        // The remote is reloaded from the database, so the key must really be stored; any key of
        // type -90 named News counts.
        for (RemoteKey key : DataBaseManager.getInstance().loadRemoteFull("tv-9").getKeys()) {
            stored |= key.getType() == -90 && "News".equals(key.getName());
        }
        assertTrue(stored);
    }

    @Test
    public void anAirConditionerGetsTheAirConditionerLayout() {
        // Each call stores a new remote and builds a fresh activity, so the two checks share no
        // fragment.
        assertTrue(show("ac-1", 20).remoteLayout instanceof AirRemoteLayoutNew);
        assertFalse(show("tv-2", 0).remoteLayout instanceof AirRemoteLayoutNew);
    }

    private static NormalIrRemoteFragment show(String id, int layoutId) {
        Remote remote = new Remote();
        remote.setId(id);
        remote.setType(2);
        remote.setLayout_id(layoutId);
        RemoteKey power = new RemoteKey();
        power.setRemote_id(id);
        power.setType(800);
        remote.setKeys(new ArrayList<>(Collections.singletonList(power)));
        DataBaseManager.getInstance().saveRemoteNoLayout(remote);
        // Binds the remote to the currently displayed scene so that StbRemoteActivity shows it
        // when it starts.
        IControlApplication.getInstance().setRemoteIdForRoom(IControlApplication.getInstance().getDisplayedSceneId(), id);
        // The activity's fragment field is cast to NormalIrRemoteFragment, the type these remotes
        // are expected to get.
        return (NormalIrRemoteFragment) Robolectric.buildActivity(StbRemoteActivity.class).setup().get().fragment;
    }
}

/*
 * Checks FavoriteChannelAdapter on a Remote's memory keys: each key is shown as a channel, as a
 * macro or not at all, the trailing add cell asks for the add dialog through the given Handler,
 * and a delete in edit mode changes the remote's own key list and reports the end of editing. The
 * handler's messages go through the main looper, so the test idles it before reading them.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteChannelAdapterTest {

    /** A memory key: one infrared per typed key, under the key ids given. */
    private static RemoteKey key(long id, String name, int... keyTypes) {
        RemoteKey key = new RemoteKey();
        key.setId(id);
        // All favourites share key type -90; the adapter reads each infrared's key type to decide
        // how the key is shown.
        key.setType(-90);
        key.setName(name);
        List<Infrared> infrareds = new ArrayList<Infrared>();
        for (int i = 0; i < keyTypes.length; i++) {
            Infrared ir = new Infrared();
            // Infrared key ids are id*10+i, so key 1 gets 10 and 11.
            ir.setKey_id(id * 10 + i);
            ir.setKey_type(keyTypes[i]);
            infrareds.add(ir);
        }
        key.setInfrareds(infrareds);
        return key;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The TV remote's favourite grid: channels with their numbers, macros with a tag, the add cell last. */
    @Test
    public void favouritesShowTheirChannelsAndTheAddCellAsksForTheAddDialog() {
        Remote remote = new Remote();
        List<RemoteKey> keys = new ArrayList<RemoteKey>();
        // CCTV's key types 1 and 2 make up its channel number 12.
        keys.add(key(1, "CCTV", 1, 2));
        // Movie includes type 850, which makes it a macro shown with a tag and no number.
        keys.add(key(2, "Movie", 2, 850));
        // This blank-named key and the key with no infrareds are both left out, so the count is
        // CCTV, Movie and the add cell.
        keys.add(key(3, "", 5));
        keys.add(key(4, "Empty"));
        remote.setKeys(keys);
        FavoriteChannelAdapter adapter = new FavoriteChannelAdapter(RuntimeEnvironment.getApplication(), remote);
        final List<Integer> messages = new ArrayList<Integer>();
        adapter.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(3, adapter.getCount());
        View channel = adapter.getView(0, null, parent);
        assertEquals("CCTV", text(channel, R.id.txtview_favorite_channel_unit_name));
        assertEquals("12", text(channel, R.id.txtview_favorite_channel_unit_channelnum));
        View macro = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, macro.findViewById(R.id.imgview_add_favorite_macro_tag).getVisibility());
        assertEquals(View.GONE, macro.findViewById(R.id.txtview_favorite_channel_unit_channelnum).getVisibility());

        // The add cell has no channel behind it.
        assertNull(adapter.getChannel(2));
        View add = adapter.getView(2, null, parent);
        // The click posts msgShowAddDialog, and idling the main looper delivers it to the handler.
        assertTrue(add.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(FavoriteChannelAdapter.msgShowAddDialog, (int) messages.get(0));
    }

    /** In edit mode a row's state icon deletes its key from the remote; deleting the last one ends editing. */
    @Test
    public void deletingTheLastFavouriteEndsEditing() {
        Remote remote = new Remote();
        List<RemoteKey> keys = new ArrayList<RemoteKey>();
        keys.add(key(1, "CCTV", 1));
        remote.setKeys(keys);
        FavoriteChannelAdapter adapter = new FavoriteChannelAdapter(RuntimeEnvironment.getApplication(), remote);
        // A one-element array lets the anonymous listener record that it was called.
        final boolean[] finished = {false};
        adapter.setOnEditFinishListener(new OnEditFinishListener() {
            @Override
            public void onEditFinish() {
                finished[0] = true;
            }
        });
        // Edit mode turns a row's state icon into its delete button.
        adapter.setEditMode(true);

        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        row.findViewById(R.id.imgview_favorite_channel_unit_state).performClick();

        // The delete removed the key from the remote's own list, leaving only the add cell, and
        // with no favourites left the listener was told that editing ended.
        assertTrue(keys.isEmpty());
        assertEquals(1, adapter.getCount());
        assertTrue(finished[0]);
    }
}

/*
 * Opens the real SceneActivity on a scene list placed in the RemoteStateManager singleton and
 * checks each room row's name and remote count. It then follows a row's edit button into an edit
 * dialog and on into its rename AlertDialog. The Room object itself is renamed, so the change
 * shows both on the entity and on a freshly built row. The @After hook clears the shared scenes so
 * other tests do not see them.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.SceneActivity;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneGridAdapterTest {

    @After
    public void forgetScenes() {
        RemoteStateManager.getInstance().setScenes(null);
    }

    /**
     * Builds a Room with a number, a name and the given count of empty Remotes. Only the size of
     * the remote list matters for the row's info text. SceneImgAdapterTest reuses this helper.
     */
    static Room room(int no, String name, int remotes) {
        Room room = new Room();
        room.setNo(no);
        room.setName(name);
        List<Remote> list = new ArrayList<Remote>();
        for (int i = 0; i < remotes; i++) {
            list.add(new Remote());
        }
        room.setRemotes(list);
        return room;
    }

    /**
     * Asks the adapter for a new row on every call, with no recycled view, so the row reflects the
     * room's current state.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The scene screen lists the rooms with their remote counts; a row's edit button opens its room's edit sheet, and renaming there names the room. */
    @Test
    public void theSceneScreenListsTheRoomsAndARowsEditButtonRenamesItsRoom() {
        Room den = room(1, "Den", 2);
        // Wrapping the list in a new ArrayList makes it resizable, unlike the fixed-size list that
        // Arrays.asList returns.
        RemoteStateManager.getInstance().setScenes(new ArrayList<Room>(Arrays.asList(den, room(2, "Attic", 0))));
        SceneActivity screen = Robolectric.buildActivity(SceneActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview_scene);

        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Den", ((TextView) first.findViewById(R.id.txtview_scene_unit_scene_name)).getText().toString());
        String unit = screen.getString(R.string.SceneActivity_scene_info_txtview_set_txt);
        // The info text is the remote count followed directly by the unit string: Den's 2 remotes
        // give "2" plus the unit, and the empty Attic gives "0" plus the unit.
        assertEquals("2" + unit, ((TextView) first.findViewById(R.id.txtview_scene_unit_scene_info)).getText().toString());
        assertEquals("0" + unit, ((TextView) row(list, 1).findViewById(R.id.txtview_scene_unit_scene_info)).getText().toString());

        first.findViewById(R.id.btnEdit).performClick();
        // The edit sheet is a plain dialog, so it is found through ShadowDialog, while the rename
        // dialog it opens is an AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.textviewRename).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.edittext_rename_remote)).setText(" Study ");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The typed " Study " reaches the Room trimmed to "Study".
        assertEquals("Study", den.getName());
        assertEquals("Study", ((TextView) row(list, 0).findViewById(R.id.txtview_scene_unit_scene_name)).getText().toString());
    }
}

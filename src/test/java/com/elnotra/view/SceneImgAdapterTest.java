/*
 * Tests the add-scene screen's list of scene pictures. One test clicks the Bedroom picture's Add
 * button, renames the scene in the dialog and confirms. It then checks the room appended to the
 * shared scene list and the intent started for the machine-type screen. The other checks that the
 * guest-room picture's label matches its default scene name.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SceneImgAdapterTest {

    @After
    public void forgetScenes() {
        // The scene list lives in the RemoteStateManager singleton, so it is cleared after each
        // test.
        RemoteStateManager.getInstance().setScenes(null);
    }

    /** Adding a scene: a picture's Add button asks for the room's name, prefilled from the picture; OK adds the room and goes on to the machine types for it. */
    @Test
    public void aChosenPictureAndNameAddTheSceneAndOpenTheMachineTypes() {
        // The list is kept by reference, so rooms the screen adds show up in it; one room already
        // exists before the screen opens.
        List<Room> rooms = new ArrayList<Room>(Arrays.asList(SceneGridAdapterTest.room(3, "Den", 1)));
        RemoteStateManager.getInstance().setScenes(rooms);
        AddSceneActivity screen = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview_scene);

        int bedroom = -1;
        // Rows are built straight from the adapter, and the Add button is clicked on the row
        // labelled Bedroom.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("Bedroom".equals(((TextView) row.findViewById(R.id.txtview_scene_unit_scene_name)).getText().toString())) {
                bedroom = i;
                row.findViewById(R.id.btnAdd).performClick();
            }
        }
        // Fails if no row was labelled Bedroom, since bedroom stays -1.
        assertTrue(bedroom >= 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) dialog.findViewById(R.id.edittext_rename_remote);
        assertEquals("Bedroom", name.getText().toString());
        name.setText("Master bedroom");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued work lets anything posted by the OK click finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, rooms.size());
        Room added = rooms.get(1);
        assertEquals("Master bedroom", added.getName());
        // The added room gets number 4 and keeps the picture's path as its image.
        assertEquals(4, added.getNo());
        assertEquals("pics/scenes/scene_bedroom.png", added.getImg());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        // The machine-type screen gets the new room's number, 4, as its scene id.
        assertEquals(4, next.getIntExtra("intent_params_scene_id", 0));
    }

    /** The guest room's picture is labelled, and names its scene, as the guest room. */
    @Test
    public void theGuestRoomsPictureIsLabelledTheGuestRoom() {
        // An empty, non-null scene list lets the screen open with no rooms.
        RemoteStateManager.getInstance().setScenes(new ArrayList<Room>());
        ListView list = (ListView) Robolectric.buildActivity(AddSceneActivity.class).setup().get().findViewById(R.id.listview_scene);

        String label = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a map holding the picture path under imgPath and the suggested
            // name under defaultSceneName.
            Map<?, ?> item = (Map<?, ?>) list.getAdapter().getItem(i);
            if ("pics/scenes/scene_guestroom.png".equals(item.get("imgPath"))) {
                label = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtview_scene_unit_scene_name)).getText().toString();
                // The row label and the item's default scene name must agree.
                assertEquals(label, item.get("defaultSceneName"));
            }
        }
        // label stays null if no item has the guest-room path, so this also fails when that
        // picture is missing.
        assertEquals("Guestroom", label);
    }
}

/*
 * Drives the scene screen to its driver dialog and checks the driver list: the phone's own IR
 * first, then each known plug, with the plug that matches the scene's saved driver checked.
 * Choosing a row saves it through IrDriveSettings as the room's driver and closes the dialog.
 * Plugs and scenes are kept by shared managers, so both are cleared after each test.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrDrive;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.SceneActivity;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceAdapterTest {

    @After
    public void forgetTheSharedState() {
        // Scenes and plugs are held by the getInstance managers beyond this test, so they are
        // reset here.
        RemoteStateManager.getInstance().setScenes(null);
        WifiPlugManager.getInstance().clearPlugs();
    }

    /** A scene's default driver: the phone's own IR and each plug are offered, the scene's plug is checked, and a chosen row becomes the scene's driver. */
    @Test
    public void theScenesDriverIsCheckedAndAChosenOneIsSaved() {
        WifiPlug plug = new WifiPlug();
        plug.setName("Hall plug");
        plug.setToken("t1");
        WifiPlugManager.getInstance().setPlugs(new ArrayList<WifiPlug>(Arrays.asList(plug)));
        IrDrive saved = new IrDrive();
        saved.setDeviceType(DeviceType.TQ_IR_SOCKET_OUTLET);
        // The saved driver names the plug by token t1, which is how the dialog knows which row to
        // check.
        saved.setDevice_Token("t1");
        IrDriveSettings.saveRoomDrive(7, saved);
        // Room 7 is the room whose drive was saved above, so the screen's first scene is the one
        // whose driver is shown.
        RemoteStateManager.getInstance().setScenes(new ArrayList<Room>(Arrays.asList(SceneGridAdapterTest.room(7, "Hall", 1))));
        SceneActivity screen = Robolectric.buildActivity(SceneActivity.class).setup().get();
        ListView scenes = (ListView) screen.findViewById(R.id.listview_scene);

        // The first scene's edit button opens one dialog, and its driver settings entry opens a
        // second, which then becomes the latest dialog.
        scenes.getAdapter().getView(0, null, scenes).findViewById(R.id.btnEdit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textviewDriverSettings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView drivers = (ListView) dialog.findViewById(R.id.listviewDriver);

        // Two rows: the built-in IR, then the single plug.
        assertEquals(2, drivers.getAdapter().getCount());
        View inner = drivers.getAdapter().getView(0, null, drivers);
        View hall = drivers.getAdapter().getView(1, null, drivers);
        assertEquals(screen.getString(R.string.inner_ir), ((TextView) inner.findViewById(R.id.driverNameView)).getText().toString());
        assertEquals("Hall plug", ((TextView) hall.findViewById(R.id.driverNameView)).getText().toString());
        assertFalse(((CheckBox) inner.findViewById(R.id.driverCheckBox)).isChecked());
        assertTrue(((CheckBox) hall.findViewById(R.id.driverCheckBox)).isChecked());

        // Choosing the built-in IR row replaces the plug as the room's driver.
        drivers.performItemClick(inner, 0, 0);

        // The built-in IR is saved with DeviceType.GOOGLE and bound to room 7.
        assertEquals(DeviceType.GOOGLE, IrDriveSettings.getRoomDrive(7).getDeviceType());
        assertEquals(7, IrDriveSettings.getRoomDrive(7).getBindRoomNum());
        assertFalse(dialog.isShowing());
    }
}

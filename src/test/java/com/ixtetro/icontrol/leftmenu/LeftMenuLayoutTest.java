/*
 * Tests the left menu that lists a room's remotes and a hub's RF devices. setUp builds a
 * LeftMenuLayout on a plain activity and wires it to a LeftMenuPresenterImpl whose callback
 * records every selection in selected. It then fills the menu with one named remote, one nameless
 * remote and two devices. tearDown restores the DeviceManager mode and clears the current device
 * and the last-used remote, because these live in singletons shared between tests. The tests check
 * the listed names and tap selection, the two-step delete in editing mode, and what becomes
 * selected as devices are removed.
 */
package com.ixtetro.icontrol.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.dev.DeviceManager;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeftMenuLayoutTest {

    /**
     * Remotes, devices and the string "none" from onNoRemote all go into one list, so the order of
     * callbacks can be asserted with a single equals.
     */
    private final List<Object> selected = new ArrayList<>();
    private LeftMenuLayout menu;
    private Room room;
    private Remote named;
    private Remote nameless;
    private RfDevice lamp;
    private RfDevice door;
    /**
     * Saved before each test because selecting a device changes the global mode.
     */
    private int modeBefore;

    private static Remote remote(String id, String name, int type) {
        Remote remote = new Remote();
        remote.setId(id);
        remote.setName(name);
        remote.setType(type);
        return remote;
    }

    private static RfDevice device(String model) {
        RfDevice device = new RfDevice();
        device.setModel(model);
        // Each model's bytes become its address, so lamp and door get distinct addresses.
        device.setAddress(model.getBytes());
        device.setOwnerId("hub");
        return device;
    }

    @Before
    public void setUp() {
        modeBefore = DeviceManager.getInstance().getCurrentMode();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        menu = new LeftMenuLayout(activity);
        named = remote("r1", "Living room TV", 2);
        nameless = remote("r2", null, 1);
        room = new Room();
        room.setNo(7);
        room.setRemotes(new ArrayList<>(Arrays.asList(named, nameless)));
        lamp = device("lamp");
        door = device("door");
        // This presenter is not kept in a field; the taps in the first test still reach its
        // callback through the menu.
        new LeftMenuPresenterImpl(menu, room, new ArrayList<>(Arrays.asList(lamp, door)), new LeftMenuCallback() {
            @Override
            public void onRemoteSelected(Room r, RemoteCategoryBase remote, boolean isUserSelect) {
                selected.add(remote);
            }

            @Override
            public void onRfDeviceSelected(RfDevice rfDevice) {
                selected.add(rfDevice);
            }

            @Override
            public void onNoRemote() {
                selected.add("none");
            }
        });
        // The lists are filled only after the presenter is wired, and before any test reads them.
        menu.refreshRoom(room);
        menu.showRfDevices(Arrays.asList(lamp, door));
    }

    @After
    public void tearDown() {
        RemoteStateManager.getInstance().setLastUsedRemote(null);
        DeviceManager.getInstance().setCurrentRfDevice(null);
        DeviceManager.getInstance().setCurrentMode(modeBefore);
    }

    @Test
    public void listsTheRoomsRemotesByTheirShownNamesAndDevicesAndATapSelectsOne() {
        ListView remotes = (ListView) menu.findViewById(R.id.list_remotes);
        ListView devices = (ListView) menu.findViewById(R.id.list_rf_devices);
        assertEquals(2, remotes.getAdapter().getCount());
        assertEquals("Living room TV", ((TextView) remotes.getAdapter().getView(0, null, remotes)).getText().toString());
        // A remote without a name is expected to show the text RemoteUtils.getRemoteName gives for
        // it.
        assertEquals(RemoteUtils.getRemoteName(nameless),
                ((TextView) remotes.getAdapter().getView(1, null, remotes)).getText().toString());
        assertEquals(2, devices.getAdapter().getCount());

        // Tapping position 1 selects the nameless remote, which is reported through
        // onRemoteSelected and stays checked in the list.
        remotes.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList((Object) nameless), selected);
        assertEquals(1, remotes.getCheckedItemPosition());

        devices.performItemClick(null, 1, 1);
        assertSame(door, selected.get(1));
        // Picking a device switches DeviceManager to mode 4, makes it the current device, and
        // clears the check in the remote list.
        assertEquals(4, DeviceManager.getInstance().getCurrentMode());
        assertSame(door, DeviceManager.getInstance().getCurrentRfDevice());
        assertEquals(ListView.INVALID_POSITION, remotes.getCheckedItemPosition());
    }

    @Test
    public void whileEditingTheFirstTapOnADeviceDeleteArmsItsRow() {
        ListView devices = (ListView) menu.findViewById(R.id.list_rf_devices);
        menu.showEditing();
        // Rows are built again from the adapter after the click, so the visibility checked shows
        // state kept by the adapter, not by the old row view.
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals(View.GONE, row.findViewById(R.id.txt_remove_del).getVisibility());

        // The first tap arms only this row: its delete text shows and its remove icon hides, while
        // row 1 keeps its delete text hidden.
        row.findViewById(R.id.layout_remove_del).performClick();
        row = devices.getAdapter().getView(0, null, devices);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_remove_del).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_remove_del).getVisibility());
        assertEquals(View.GONE, devices.getAdapter().getView(1, null, devices).findViewById(R.id.txt_remove_del).getVisibility());
    }

    @Test
    public void removingADeviceSelectsItsNeighbourAndTheLastOneFallsBackToTheRoomsRemote() {
        // A second presenter over the same menu and devices, kept this time so that removeRfDevice
        // can be called; it records into the same selected list.
        LeftMenuPresenter presenter = new LeftMenuPresenterImpl(menu, room, new ArrayList<>(Arrays.asList(lamp, door)), new LeftMenuCallback() {
            @Override
            public void onRemoteSelected(Room r, RemoteCategoryBase remote, boolean isUserSelect) {
                selected.add(remote);
            }

            @Override
            public void onRfDeviceSelected(RfDevice rfDevice) {
                selected.add(rfDevice);
            }

            @Override
            public void onNoRemote() {
                selected.add("none");
            }
        });
        // Removing door, the second device, selects its neighbour lamp and leaves one device
        // listed.
        presenter.removeRfDevice(door);
        assertEquals(Arrays.asList((Object) lamp), selected);
        assertEquals(1, ((ListView) menu.findViewById(R.id.list_rf_devices)).getAdapter().getCount());

        // Removing the last device leaves none to select: the mode becomes 3, one more selection
        // is recorded, and the device list is empty.
        presenter.removeRfDevice(lamp);
        assertEquals(3, DeviceManager.getInstance().getCurrentMode());
        assertEquals(2, selected.size());
        assertEquals(0, ((ListView) menu.findViewById(R.id.list_rf_devices)).getAdapter().getCount());
    }
}

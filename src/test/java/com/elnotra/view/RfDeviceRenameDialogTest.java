/*
 * Tests RfDeviceRenameDialog against the shared RfDeviceManager sensor list, RFDeviceStorage and
 * the default EventBus. The test object registers itself on the bus, so its onEvent records the id
 * of every Event sent while the dialog runs. The sensor is added to the singleton list first and
 * removed again in the finally block. The order matters: an accepted rename is checked first, and
 * then a blank one on a second dialog must leave that state unchanged.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.elnotra.app.Event;
import com.elnotra.rfdevice.RFDeviceStorage;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class RfDeviceRenameDialogTest {

    /**
     * Collects the ids delivered to onEvent while the test object is registered on the bus.
     */
    public final List<Integer> events = new ArrayList<Integer>();

    public void onEvent(Event event) {
        events.add(event.getId());
    }

    /** A newly paired sensor is named in the dialog: the name is stored with the sensor list, and the lists are told to refresh; a blank name is refused. */
    @Test
    public void theFinishButtonStoresTheSensorsNameAndABlankOneIsRefused() {
        RfDoorSensor sensor = new RfDoorSensor();
        sensor.setType(40);
        sensor.setModel("Door sensor");
        // The sensor joins the manager's singleton list before any dialog opens. The finally block
        // removes it, so later tests start without it.
        RfDeviceManager.getInstance().getSensorList().add(sensor);
        Activity activity = Robolectric.setupActivity(Activity.class);
        EventBus.getDefault().register(this);
        try {
            RfDeviceRenameDialog dialog = new RfDeviceRenameDialog(activity);
            dialog.setDevice(sensor);
            dialog.show();
            EditText name = (EditText) dialog.findViewById(R.id.editview_remark);
            assertEquals("Door sensor", name.getText().toString());
            // The surrounding spaces check that the dialog trims the name before storing it.
            name.setText(" Front door ");
            dialog.onClick(dialog.findViewById(R.id.rlayout_right_btn));

            assertFalse(dialog.isShowing());
            assertEquals("Front door", sensor.getModel());
            List<RfDoorSensor> stored = RFDeviceStorage.getInstance().loadDoorMagList();
            // The stored list is read back from RFDeviceStorage and its last entry is checked, so
            // the name must have reached storage and not only the in-memory sensor.
            assertEquals("Front door", stored.get(stored.size() - 1).getModel());
            assertEquals(1, events.size());
            // The accepted rename sends exactly one event, with id 2001.
            assertEquals(2001, (int) events.get(0));

            RfDeviceRenameDialog again = new RfDeviceRenameDialog(activity);
            again.setDevice(sensor);
            again.show();
            ((EditText) again.findViewById(R.id.editview_remark)).setText("  ");
            again.onClick(again.findViewById(R.id.rlayout_right_btn));
        } finally {
            // Unregistering in finally stops this object from receiving later events, even when an
            // assertion above fails.
            EventBus.getDefault().unregister(this);
            RfDeviceManager.getInstance().getSensorList().remove(sensor);
        }
        // After the blank attempt the model and the event count are unchanged, and the only trace
        // of the refusal is the toast.
        assertEquals("Front door", sensor.getModel());
        assertEquals(1, events.size());
        assertEquals(activity.getString(R.string.notice_rename_remote_empty), ShadowToast.getTextOfLatestToast());
    }
}

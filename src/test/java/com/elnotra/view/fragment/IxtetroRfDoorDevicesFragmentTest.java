/*
 * Hosts IxtetroRfDoorDevicesFragment for one owner id in a plain FragmentActivity and checks that
 * it lists only the door sensors in RfDeviceManager owned by that id. A tapped sensor is passed as
 * JSON to RfSecurityEventActivity. When the sensor list changes and event 50001 is sent, the shown
 * list and the empty notice update to match. The @After hook empties the shared sensor list.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RfSecurityEventActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IxtetroRfDoorDevicesFragmentTest {

    @After
    public void forgetTheSensors() {
        RfDeviceManager.getInstance().setSensorDevices(new ArrayList<RfDoorSensor>());
    }

    @Test
    public void theHubsDoorSensorsAreListedAndATappedOneOpensItsSecurityEvents() {
        // Three sensors with two owners: hub-1 owns Front door and Back door, and hub-2 owns
        // Garage. The fragment for hub-1 therefore shows two rows, with Back door second.
        RfDeviceManager.getInstance().setSensorDevices(new ArrayList<>(Arrays.asList(
                sensor("hub-1", "Front door", 1), sensor("hub-2", "Garage", 2), sensor("hub-1", "Back door", 3))));

        FragmentActivity host = show(IxtetroRfDoorDevicesFragment.newInstance("hub-1"));

        ListView list = (ListView) host.findViewById(R.id.list_rf_door_devices);
        assertEquals(2, list.getAdapter().getCount());
        // Items are the sensors' model strings, kept in the order of the stored list.
        assertEquals("Back door", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RfSecurityEventActivity.class.getName(), next.getComponent().getClassName());
        // The sensor is serialized under intent_param_device, and its model survives the round
        // trip.
        assertEquals("Back door", JSON.parseObject(next.getStringExtra("intent_param_device"), RfDoorSensor.class).getModel());
    }

    @Test
    public void theSensorsSyncedLaterAreListed() {
        FragmentActivity host = show(IxtetroRfDoorDevicesFragment.newInstance("family-1"));
        // No stored sensor belongs to family-1, so the no-data layout is visible.
        assertEquals(View.VISIBLE, host.findViewById(R.id.rlayout_no_data).getVisibility());

        // the family's RF devices synced: their sensors stored, event 50001 sent
        RfDeviceManager.getInstance().setSensorDevices(new ArrayList<>(Arrays.asList(sensor("family-1", "Door sensor", 1))));
        new Event(50001).send();
        // The list is checked right after send with no looper idle, so the update is expected to
        // happen during the send itself.
        assertEquals(1, ((ListView) host.findViewById(R.id.list_rf_door_devices)).getAdapter().getCount());
        assertEquals(View.GONE, host.findViewById(R.id.rlayout_no_data).getVisibility());
    }

    private static FragmentActivity show(IxtetroRfDoorDevicesFragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static RfDoorSensor sensor(String owner, String name, int address) {
        RfDoorSensor sensor = new RfDoorSensor();
        sensor.setOwnerId(owner);
        sensor.setModel(name);
        // Only the last address byte differs between sensors, giving each one its own address.
        sensor.setAddress(new byte[]{1, 2, (byte) address});
        return sensor;
    }
}

/*
 * Tests the RF device manager singleton and two of its helper types. They cover how a hub's synced
 * devices are split by type into stored lists and per-owner lookups, and how door-open alerts are
 * ordered by time. They also cover whether alerts are allowed under a saved no-disturb setting,
 * and how a one-byte door alarm becomes text. The manager is cleared before and after every test,
 * because its state outlives each test.
 */
package com.elnotra.rfdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtetro.icontrol.entity.AlarmMessage;
import com.ixtetro.icontrol.entity.NoDisturbSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RfDeviceManagerTest {

    /**
     * getInstance returns the shared manager, so every test here works on the same object.
     */
    private final RfDeviceManager manager = RfDeviceManager.getInstance();

    @Before
    @After
    public void forgetTheDevices() {
        // Runs both before and after each test, so neither earlier tests nor these ones leave
        // devices or settings behind.
        manager.clearAll();
    }

    /**
     * Builds a device whose model is "device N" and whose address ends in N, so each assertion can
     * tell devices apart by model.
     */
    private static RfDevice found(int type, int address) {
        RfDevice device = new RfDevice();
        device.setType(type);
        device.setModel("device " + address);
        device.setAddress(new byte[]{1, 2, 3, 4, (byte) address});
        return device;
    }

    @Test
    public void aHubsDevicesAreStoredByKindAndReadBackForTheirOwner() {
        // hub-1 gets four devices of different types and hub-2 gets one; the numeric second
        // argument is passed the same way on every call.
        manager.syncDevices(new ArrayList<>(Arrays.asList(found(4, 1), found(6, 2), found(74, 3), found(99, 4))), 2, "hub-1", "Hub");
        manager.syncDevices(new ArrayList<>(Arrays.asList(found(10, 5))), 2, "hub-2", "Other hub");

        RFDeviceStorage stored = RFDeviceStorage.getInstance();
        // Lights from both hubs are kept in one stored list in sync order: device 1 (type 4) from
        // hub-1, then device 5 (type 10) from hub-2.
        assertEquals(Arrays.asList("device 1", "device 5"), Arrays.asList(stored.loadLightList().get(0).getModel(), stored.loadLightList().get(1).getModel()));
        assertEquals("device 2", stored.loadDoorMagList().get(0).getModel());
        assertEquals(1, stored.loadSwitchList().size());
        // Two of hub-1's four devices are returned as plain RF devices; the type 74 device is read
        // back as a strong box and the type 6 device as a sensor.
        assertEquals(2, manager.getRfDevicesByOwner("hub-1").size());
        assertEquals("device 1", manager.getLightsByOwner("hub-1").get(0).getModel());
        assertEquals("device 3", manager.getStrongBoxesByOwner("hub-1").get(0).getModel());
        assertEquals("device 2", manager.getSensorsByOwner("hub-1").get(0).getModel());
        assertEquals(1, manager.getRfDevicesByOwner("hub-2").size());

        // A new list from the hub replaces that hub's devices only.
        manager.syncDevices(new ArrayList<>(Arrays.asList(found(6, 7))), 2, "hub-1", "Hub");
        // After the resync, hub-1 has no plain RF devices left and only the new sensor, while
        // hub-2's one device is kept.
        assertEquals(0, manager.getRfDevicesByOwner("hub-1").size());
        assertEquals("device 7", manager.getSensorsByOwner("hub-1").get(0).getModel());
        assertEquals(1, manager.getRfDevicesByOwner("hub-2").size());
    }

    /**
     * Builds an RF door alert whose only set field is the alarm time, in milliseconds.
     */
    private static DoorSensorAlert alertAt(long time) {
        AlarmMessage alarm = new AlarmMessage();
        alarm.setTime(new Date(time));
        return DoorSensorAlert.createRfAlert(alarm);
    }

    @Test
    public void aDoorAlertOlderThanTheNewestTakesItsPlaceByTime() {
        RfDoorSensor sensor = new RfDoorSensor();
        // Alerts arrive as 3000, then 1000, then 2000, with the warning count changed between the
        // second and third.
        sensor.addDoorOpenTime(alertAt(3000));
        sensor.addDoorOpenTime(alertAt(1000));
        sensor.setWarningCount(5);
        sensor.addDoorOpenTime(alertAt(2000));
        // The list reads newest first, so the 2000 alert goes between 3000 and 1000 rather than at
        // the end.
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), Arrays.asList(sensor.getDoorOpenTimes().get(0).getDate().getTime(),
                sensor.getDoorOpenTimes().get(1).getDate().getTime(), sensor.getDoorOpenTimes().get(2).getDate().getTime()));
    }

    /**
     * The window is given as offsets from the current time, so each test's window is placed around
     * or after now.
     */
    private static NoDisturbSetting setting(String owner, boolean enabled, long fromNow, long toNow) {
        NoDisturbSetting setting = new NoDisturbSetting();
        setting.setDevice(owner);
        setting.setEnable(enabled);
        setting.setNo_disturb(true);
        setting.setStart(new Date(System.currentTimeMillis() + fromNow));
        setting.setEnd(new Date(System.currentTimeMillis() + toNow));
        return setting;
    }

    @Test
    public void alertsAreHeldInsideTheQuietHoursAndWhileTurnedOff() {
        long hour = 3600 * 1000L;
        // With no setting saved for the owner, alerts are allowed.
        assertTrue(manager.isAllowedNow("hub-1"));

        // An enabled window from one hour ago to one hour ahead contains now, so alerts are held.
        manager.saveDeviceSetting(setting("hub-1", true, -hour, hour));
        assertFalse(manager.isAllowedNow("hub-1"));
        // A saved setting replaces the earlier one: the new window starts an hour ahead, so now is
        // outside it and alerts are allowed again.
        manager.saveDeviceSetting(setting("hub-1", true, hour, 2 * hour));
        assertTrue(manager.isAllowedNow("hub-1"));
        // The same future window with the setting turned off still holds alerts, as the test name
        // says.
        manager.saveDeviceSetting(setting("hub-1", false, hour, 2 * hour));
        assertFalse(manager.isAllowedNow("hub-1"));
    }

    @Test
    public void aDoorAlarmOfOneByteReadsAsTheDoorClosed() {
        AlarmMessage alarm = new AlarmMessage();
        alarm.setDevice("hub-1");
        alarm.setType(3);
        // Type 3 with a Base64 content that the test name calls one byte.
        alarm.setContent("BA==");
        // The expected text is the device name followed by a fixed suffix, which the test name
        // reads as the door being closed.
        assertEquals(manager.getDeviceName(alarm) + "关了", manager.getAlarmText(alarm));
    }
}

/*
 * Robolectric tests of RfSecurityEventActivity, opened on a door sensor picked from two sensors
 * registered with RfDeviceManager. The helper open seeds the manager's sensor list and a
 * WifiPlugManager config, then passes the door sensor as JSON in the launch intent. Each test then
 * reads RFDeviceStorage to check what the screen wrote back. The manager is a shared singleton, so
 * its sensors are cleared after every test.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RFDeviceStorage;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.view.fragment.IxtetroSingleDeviceEventsFragment;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RfSecurityEventActivityTest {

    @After
    public void forgetTheDevices() {
        // RfDeviceManager is one instance for the whole process; without this, sensors set by one
        // test would still be listed in the next.
        RfDeviceManager.getInstance().clearAll();
    }

    /**
     * The two sensors of open differ only in the first byte of their three-byte address, and the
     * model field carries the name that the screen is expected to show as its title.
     */
    private static RfDoorSensor sensor(byte address, String name) {
        RfDoorSensor sensor = new RfDoorSensor();
        sensor.setAddress(new byte[]{address, 2, 3});
        sensor.setOwnerId("family-1");
        sensor.setModel(name);
        return sensor;
    }

    private static RfSecurityEventActivity open() {
        RfDoorSensor door = sensor((byte) 1, "Door");
        // The Window sensor at address 9 is the one the delete test expects to remain.
        RfDeviceManager.getInstance().setSensorDevices(new ArrayList<>(Arrays.asList(door, sensor((byte) 9, "Window"))));
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(new WifiPlug());
        WifiPlugManager.getInstance().setPlugConfig(state);
        // setup() runs the activity through create, start and resume, so its title and events
        // fragment exist when open returns.
        return Robolectric.buildActivity(RfSecurityEventActivity.class,
                new Intent().putExtra("intent_param_device", JSON.toJSONString(door))).setup().get();
    }

    @Test
    public void aSensorShowsItsEventsAndItsEditedAlarmTextIsStored() {
        RfSecurityEventActivity activity = open();
        assertEquals("Door", activity.txtviewTitle.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_events) instanceof IxtetroSingleDeviceEventsFragment);

        // onConfirm is called directly with a null first argument and the alarm text; the stored
        // list's first entry is the door sensor, so its notice content should now hold that text.
        activity.onConfirm(null, "The front door opened");
        assertEquals("The front door opened", RFDeviceStorage.getInstance().loadDoorMagList().get(0).getNoticeContent());
    }

    // A sensor of a hub that is not bound on the server is only removed here.
    @Test
    public void deletingASensorRemovesItAndClosesTheScreen() {
        RfSecurityEventActivity activity = open();
        activity.deleteDevice();
        // The main looper is idled so any work posted by deleteDevice has run before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // Of the two stored sensors one remains, the window at index 0.
        assertEquals("Window", RFDeviceStorage.getInstance().loadDoorMagList().get(0).getModel());
        assertEquals(1, RFDeviceStorage.getInstance().loadDoorMagList().size());
    }
}

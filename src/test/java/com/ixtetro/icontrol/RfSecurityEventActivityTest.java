/*
 * Robolectric tests for the RF sensor event screen. Each test seeds the shared RfDeviceManager
 * with two door sensors, Door first and then Window, and sets a plug config. It then builds the
 * activity with Door passed as a JSON intent extra. The tests check the title and events fragment,
 * the stored alarm text, deletion, and notification after the screen is destroyed. The @After hook
 * clears the manager so sensors do not carry over between tests.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RFDeviceStorage;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.elnotra.view.fragment.IxtetroSingleDeviceEventsFragment;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RfSecurityEventActivityTest {

    /**
     * Runs after every test, because the device manager is a shared singleton.
     */
    @After
    public void forgetTheDevices() {
        RfDeviceManager.getInstance().clearAll();
    }

    private static RfDoorSensor sensor(byte address, String name) {
        RfDoorSensor sensor = new RfDoorSensor();
        // Only the first address byte differs between sensors. The alarm in the last test uses {1,
        // 2, 3} and "family-1" so that it matches Door.
        sensor.setAddress(new byte[]{address, 2, 3});
        sensor.setOwnerId("family-1");
        sensor.setModel(name);
        return sensor;
    }

    private static ActivityController<RfSecurityEventActivity> open() {
        RfDoorSensor door = sensor((byte) 1, "Door");
        // The list is copied into an ArrayList, which can be resized, unlike the fixed-size list
        // from Arrays.asList. Door comes first, so Window is left at index 0 once Door is deleted.
        RfDeviceManager.getInstance().setSensorDevices(new ArrayList<>(Arrays.asList(door, sensor((byte) 9, "Window"))));
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(new WifiPlug());
        WifiPlugManager.getInstance().setPlugConfig(state);
        // setup() runs create, start and resume, and returns the controller so a test can drive
        // the rest of the lifecycle.
        return Robolectric.buildActivity(RfSecurityEventActivity.class,
                new Intent().putExtra("intent_param_device", JSON.toJSONString(door))).setup();
    }

    @Test
    public void aSensorShowsItsEventsAndItsEditedAlarmTextIsStored() {
        RfSecurityEventActivity activity = open().get();
        assertEquals("Door", activity.txtviewTitle.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_events) instanceof IxtetroSingleDeviceEventsFragment);

        activity.onConfirm(null, "The front door opened");
        // Door is at index 0 of the stored list, so that is the entry whose notice text is
        // checked.
        assertEquals("The front door opened", RFDeviceStorage.getInstance().loadDoorMagList().get(0).getNoticeContent());
    }

    // A sensor of a hub that is not bound on the server is only removed here.
    @Test
    public void deletingASensorRemovesItAndClosesTheScreen() {
        RfSecurityEventActivity activity = open().get();
        activity.deleteDevice();
        // Runs the work posted to the main looper, so the removal and finish are done before the
        // asserts.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals("Window", RFDeviceStorage.getInstance().loadDoorMagList().get(0).getModel());
        assertEquals(1, RFDeviceStorage.getInstance().loadDoorMagList().size());
    }

    // Once the sensor's screen is left no screen shows the sensor's alarms, so its next alarm is
    // notified.
    @Test
    public void anAlarmAfterTheSensorsScreenIsLeftIsNotified() {
        // Destroys the screen so that no screen for the sensor is showing when the alarm arrives.
        open().pause().stop().destroy();
        AlarmMessage alarm = new AlarmMessage();
        alarm.setId("alarm-1");
        alarm.setRf_device(new byte[]{1, 2, 3});
        alarm.setDevice("family-1");
        alarm.setTime(new Date());
        alarm.setMsg("Door opened");
        RfSecurityHelper.processAlarm(alarm);

        NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Exactly one notification is expected for the single matching alarm.
        assertEquals(1, shadowOf(notices).getAllNotifications().size());
    }
}

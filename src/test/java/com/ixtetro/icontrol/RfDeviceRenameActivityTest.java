/*
 * Robolectric tests for renaming a door sensor. open() registers one sensor named "Door" with the
 * device manager and launches the rename activity with that sensor passed as JSON. Each test types
 * a name, clicks the right title-bar button and drains the main looper. It then checks whether the
 * screen is finishing, the latest toast and the model kept in RFDeviceStorage.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RFDeviceStorage;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RfDeviceRenameActivityTest {

    @After
    public void forgetTheDevices() {
        // The manager is a singleton, so clearing it stops one test's sensor from being seen by
        // the next.
        RfDeviceManager.getInstance().clearAll();
    }

    private static RfDeviceRenameActivity open() {
        RfDoorSensor sensor = new RfDoorSensor();
        sensor.setAddress(new byte[]{1, 2, 3});
        sensor.setOwnerId("family-1");
        sensor.setModel("Door");
        // Collections.singletonList is immutable, so it is copied into an ArrayList the manager
        // can change.
        RfDeviceManager.getInstance().setSensorDevices(new ArrayList<>(Collections.singletonList(sensor)));
        WifiPlugManager.getInstance().setPlugConfig(new WifiPlugState());
        // RfSecurityEventActivity's rename action hands the sensor on as JSON.
        return Robolectric.buildActivity(RfDeviceRenameActivity.class,
                new Intent().putExtra("intent_param_device", JSON.toJSONString(sensor))).setup().get();
    }

    @Test
    public void aSensorsNewNameIsStoredAndTheScreenCloses() {
        RfDeviceRenameActivity activity = open();
        // The field starts filled with the sensor's model.
        assertEquals("Door", activity.editviewRemark.getText().toString());

        // The surrounding spaces test trimming: the stored name must be "Front door".
        activity.editviewRemark.setText(" Front door ");
        activity.onClick(activity.rlayoutRightBtn);
        // Runs posted main-thread work so the toast and finish state can be observed.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.ubang_rename_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("Front door", RFDeviceStorage.getInstance().loadDoorMagList().get(0).getModel());
    }

    @Test
    public void anEmptyNameIsRefusedAndTheOldOneKept() {
        RfDeviceRenameActivity activity = open();
        activity.editviewRemark.setText("");
        activity.onClick(activity.rlayoutRightBtn);
        ShadowLooper.idleMainLooper();

        // An empty name keeps the screen open and leaves the stored model as "Door".
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.name_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals("Door", RFDeviceStorage.getInstance().loadDoorMagList().get(0).getModel());
    }
}

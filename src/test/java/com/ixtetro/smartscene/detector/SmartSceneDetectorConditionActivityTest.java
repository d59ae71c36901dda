/*
 * Tests that editing a saved detector trigger keeps its sensor when only the days change. Two
 * type-6 sensors are loaded into the RfDeviceManager singleton, with addresses that differ only in
 * the last byte. An AddScreen registered on EventBus records the trigger the screen posts.
 * tearDown unregisters it and clears the devices, so later tests start empty.
 */
package com.ixtetro.smartscene.detector;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.timer.SmartSceneTimerConditionActivityTest.AddScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SmartSceneDetectorConditionActivityTest {

    /**
     * Records the condition the screen posts when saved; it is read after the click.
     */
    private final AddScreen addScreen = new AddScreen();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(addScreen);
        RfDeviceManager.getInstance().clearAll();
    }

    /**
     * Builds a sensor of type 6 whose five-byte address is 1, 2, 3, 4 followed by the given last
     * byte.
     */
    private static RfDevice sensor(String model, byte last) {
        RfDevice sensor = new RfDevice();
        sensor.setType(6);
        sensor.setModel(model);
        sensor.setAddress(new byte[]{1, 2, 3, 4, last});
        return sensor;
    }

    // A saved detector trigger whose days are changed keeps its sensor when no other is picked.
    @Test
    public void aSavedDetectorTriggerKeepsItsSensor() {
        // Two sensors are loaded, so the screen must keep the saved one rather than fall back to
        // the first in the list.
        RfDeviceManager.getInstance().syncDevices(Arrays.asList(sensor("Hall", (byte) 6), sensor("Porch", (byte) 7)), 2, "hub-1", "Hall hub");
        SceneCondition porch = new SceneCondition();
        porch.setRf_device_type(6);
        porch.setRf_device_name("Porch");
        // The saved address is the Base64 form of the Porch sensor's five bytes, ending in 7.
        porch.setRf_device_addr(Base64.encodeToString(new byte[]{1, 2, 3, 4, 7}, Base64.NO_WRAP));
        porch.setDay(1);
        EventBus.getDefault().register(addScreen);
        Intent intent = new Intent().putExtra("condition", JSON.toJSONString(porch));
        SmartSceneDetectorConditionActivity activity = Robolectric.buildActivity(SmartSceneDetectorConditionActivity.class, intent).setup().get();

        // Only index 1 is checked; the saved condition had day 1, and the posted trigger is
        // expected to carry 2.
        activity.weekday.setCheckedDays(new boolean[]{false, true, false, false, false, false, false});
        // The right button saves the condition and posts it to the registered AddScreen.
        activity.onClick(activity.rlayoutRightBtn);

        assertEquals(2, addScreen.trigger.getDay());
        assertEquals("Porch", addScreen.trigger.getRf_device_name());
        // The address must come through as the same Base64 text that was saved.
        assertEquals(porch.getRf_device_addr(), addScreen.trigger.getRf_device_addr());
    }
}

/*
 * Drives the trigger picker's list through its adapter: pick() builds and binds one row by hand,
 * clicks it, and reads the activity that Robolectric recorded as started next. The sensor registry
 * is one shared instance, so it is emptied before and after the test. A detector's target page
 * then depends only on the sensors this test syncs.
 */
package com.ixtetro.smartscene.trigger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.smartscene.detector.SmartSceneDetectorConditionActivity;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.rfdeviceshow.RFDevicesShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmartSceneTriggerActivityTest {

    // the manager is one for the whole run: other tests' sensors go first
    @Before
    @After
    public void clearDevices() {
        RfDeviceManager.getInstance().clearAll();
    }

    /**
     * Goes around the RecyclerView's own layout: a holder of view type 0 is created against the
     * activity's list and bound to the given position. Calling it again after sensors change, as
     * the test does, gives a fresh decision for the same row.
     */
    private static Intent pick(SmartSceneTriggerActivity activity, int position) {
        SmartConditionsAdapter.ViewHolder row = (SmartConditionsAdapter.ViewHolder)
                activity.adapter.onCreateViewHolder(activity.recyclerviewCondition, 0);
        activity.adapter.onBindViewHolder(row, position);
        row.rlayoutCondition.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    // Manual, timer and four detectors are offered; a detector without a sensor of its type opens
    // the sensor's page (to add or buy one), with a sensor its settings.
    @Test
    public void aDetectorTriggerNeedsASensorOfItsType() {
        SmartSceneTriggerActivity activity = Robolectric.buildActivity(SmartSceneTriggerActivity.class).setup().get();
        assertEquals(6, activity.adapter.getItemCount());

        Intent next = pick(activity, 2);
        assertEquals(RFDevicesShowActivity.class.getName(), next.getComponent().getClassName());
        // Position 2 carries rf_device_type 6 in its condition, and with no type-6 sensor stored
        // it opens the sensor list page.
        assertEquals(6, JSON.parseObject(next.getStringExtra("condition"), SceneCondition.class).getRf_device_type());

        RfDevice body = new RfDevice();
        body.setType(6);
        body.setAddress(new byte[]{1, 2, 3, 4, 6});
        // Stores one sensor of type 6 owned by hub-1; after that the same row opens the detector
        // settings page.
        RfDeviceManager.getInstance().syncDevices(Arrays.asList(body), 2, "hub-1", "Hall hub");
        assertEquals(SmartSceneDetectorConditionActivity.class.getName(), pick(activity, 2).getComponent().getClassName());
    }
}

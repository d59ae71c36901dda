/*
 * Tests the screen that lists the RF device types a WiFi hub can add. A hub with a MAC and sub
 * type 202 is installed through WifiPlugManager before the screen is built, and the grid's types
 * depend on it. Clicking a type is expected to start a type-specific catch screen, and positionOf
 * finds a type's cell by its number rather than by a fixed position.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RFDeviceType;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UbangAddRfDeviceActivityTest {

    /**
     * Returns the first cell whose RFDeviceType has the given type, or fails the test naming the
     * missing type.
     */
    private static int positionOf(GridView grid, int type) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((RFDeviceType) grid.getAdapter().getItem(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("type " + type + " is not offered");
    }

    // A hub of sub type 202 also offers the smoke, gas and doorbell detectors.
    @Test
    public void theHubsDeviceTypesAreOfferedAndADetectorOpensItsCatchWithTheHub() {
        WifiPlug hub = new WifiPlug();
        hub.setMac("11:22:33:44:55:66");
        hub.setSub_type(202);
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(hub);
        WifiPlugManager.getInstance().setPlugConfig(state);

        UbangAddRfDeviceActivity activity = Robolectric.buildActivity(UbangAddRfDeviceActivity.class).setup().get();
        GridView grid = activity.gridType;
        // With this hub, the grid is expected to offer eight types.
        assertEquals(8, grid.getAdapter().getCount());

        int smoke = positionOf(grid, 11);
        // The click goes through getView for the cell, so the listener receives a real row view.
        grid.performItemClick(grid.getAdapter().getView(smoke, null, grid), smoke, smoke);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UbangRfDoorMagCatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("intent_param_type", 0));
        // The hub travels to the next screen as fastjson JSON, and its MAC must survive the round
        // trip.
        assertEquals("11:22:33:44:55:66", JSON.parseObject(next.getStringExtra("intent_param_ubang"), WifiPlug.class).getMac());

        // Type 74 is expected to open the switch scan screen instead of the door catch screen.
        int powerBox = positionOf(grid, 74);
        grid.performItemClick(grid.getAdapter().getView(powerBox, null, grid), powerBox, powerBox);
        assertEquals(UbangRFSwitchScanCatchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

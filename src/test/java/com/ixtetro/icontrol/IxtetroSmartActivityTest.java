/*
 * Checks that the smart screen lists the plugs held by WifiPlugManager, and that a row's first
 * button opens the timers screen with that row's plug as the manager's current plug. The list is
 * replaced for the test and emptied afterwards.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IxtetroSmartActivityTest {

    @Test
    public void theUsersPlugsAreListedAndAPlugsTimersOpenWithItAsTheCurrentPlug() {
        WifiPlug kitchen = new WifiPlug();
        kitchen.setMac("11:11:11:11:11:11");
        kitchen.setName("Kitchen");
        WifiPlug bedroom = new WifiPlug();
        bedroom.setMac("22:22:22:22:22:22");
        bedroom.setName("Bedroom");
        // The screen's list comes from these two plugs, in this order, so row 1 is the bedroom.
        WifiPlugManager.getInstance().setPlugs(new ArrayList<>(Arrays.asList(kitchen, bedroom)));

        try {
            IxtetroSmartActivity activity = Robolectric.buildActivity(IxtetroSmartActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.list_devices);
            assertEquals(2, list.getAdapter().getCount());
            // The row is built straight from the adapter, since a list view that was never laid
            // out has no child views.
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("Bedroom", ((TextView) row.findViewById(R.id.txt_device_name)).getText().toString());

            row.findViewById(R.id.btn_first).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(IxtetroWifiPlugTimerTaskActivity.class.getName(), next.getComponent().getClassName());
            // assertSame checks that the current plug is the very object in the list, not an equal
            // one.
            assertSame(list.getAdapter().getItem(1), WifiPlugManager.getInstance().getPlugConfig().getWifiPlug());
        } finally {
            // the plugs load again from their store: later tests see no trace of this one
            WifiPlugManager.getInstance().setPlugs(new ArrayList<WifiPlug>());
        }
    }
}

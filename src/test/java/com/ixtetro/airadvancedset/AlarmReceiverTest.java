/*
 * Checks the alarm receiver's stepping through a scene's state list, with all counters held in the
 * VariableManager singleton under "air-1". Each tick calls the receiver directly with the scene id
 * as its data Uri and then idles the main looper. A local receiver records the COUNT_ALARM and
 * STOP_ALARM announcements in order. The test then follows the state index, the rounds left and
 * the running flag over four ticks.
 */
package com.ixtetro.airadvancedset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.elnotra.util.VariableManager;
import com.ixtetro.remote.entity.PowerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final VariableManager variables = VariableManager.getInstance();
    /**
     * Actions of the local broadcasts, in the order they arrive.
     */
    private final List<String> announced = new ArrayList<>();

    /**
     * Builds a list entry that differs only by its power state.
     */
    private static AirAdvanceItem step(PowerState power) {
        AirAdvanceItem item = new AirAdvanceItem();
        item.setPower(power);
        return item;
    }

    private void tick() {
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).setData(Uri.parse("air-1")));
        ShadowLooper.idleMainLooper();
    }

    // Two rounds through a list of two states: each tick sends the next state, the last one stops the run.
    @Test
    public void eachTickSendsTheNextStateAndTheLastRoundStopsTheRun() {
        // The preset is two states, a count of two rounds, two rounds left, index 0 and running,
        // which is a fresh start.
        variables.saveSendsStateList("air-1", Arrays.asList(step(PowerState.POWER_ON), step(PowerState.POWER_OFF)));
        variables.setAirCountNumber("air-1", 2);
        variables.setAirCountSubtractNumber("air-1", 2);
        variables.setAirCountSendsNumber("air-1", 0);
        variables.setAirOperation("air-1", true);
        IntentFilter filter = new IntentFilter("AIR.ADVANCE.COUNT_ALARM");
        filter.addAction("AIR.ADVANCE.STOP_ALARM");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getAction());
            }
        }, filter);

        // The first tick sends state 0 and moves the index to 1.
        tick();
        assertEquals(1, variables.getAirCountSendsNumber("air-1"));
        // The second tick sends state 1, which ends a round: rounds left go from 2 to 1, the index
        // wraps to 0 and one COUNT_ALARM is announced.
        tick();
        assertEquals(1, variables.getAirCountSubtractNumber("air-1"));
        assertEquals(Arrays.asList("AIR.ADVANCE.COUNT_ALARM"), announced);
        // The third tick sends state 0 of the last round; the index is 1 again and the run is
        // still on, because one state remains.
        tick();
        assertEquals(1, variables.getAirCountSendsNumber("air-1"));
        assertTrue(variables.isAirOperation("air-1"));
        // The fourth tick sends the last state of the last round, so STOP_ALARM follows
        // COUNT_ALARM and the running flag clears.
        tick();

        assertEquals(Arrays.asList("AIR.ADVANCE.COUNT_ALARM", "AIR.ADVANCE.STOP_ALARM"), announced);
        assertFalse(variables.isAirOperation("air-1"));
        // The next start runs the full count again from the first state.
        assertEquals(2, variables.getAirCountSubtractNumber("air-1"));
        assertEquals(0, variables.getAirCountSendsNumber("air-1"));
    }
}

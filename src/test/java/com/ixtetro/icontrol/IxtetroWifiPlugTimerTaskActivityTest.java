/*
 * Checks the plug timer list when the manager's plug state already holds recent timers. In the
 * first test, three timers with two id_seq values make two rows, and a row opens its configuration
 * with its id_seq. In the second, a late timer due at midnight is switched off and on again and
 * must keep its time. Each test puts a WifiPlugState into WifiPlugManager before building the
 * screen.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class IxtetroWifiPlugTimerTaskActivityTest {

    /**
     * Only the id_seq and type are set, which is all the listing needs to group timers into rows.
     */
    private static PlugTimer timer(int idSeq, TimerType type) {
        PlugTimer timer = new PlugTimer();
        timer.setId_seq(idSeq);
        timer.setType(type);
        return timer;
    }

    // Timers fetched less than 30 seconds ago are shown without asking the plug; the on and off
    // timers of one task (one id_seq) make one row.
    @Test
    public void aPlugsRecentTimersAreListedAndARowOpensItsConfiguration() {
        WifiPlug plug = new WifiPlug();
        plug.setToken("plug-token");
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(plug);
        // The two timers with id_seq 2 make one row and the timer with id_seq 5 makes another, so
        // the list has 2 rows.
        state.setTimerTaskBeans(new ArrayList<>(Arrays.asList(timer(2, TimerType.Day), timer(2, TimerType.Day), timer(5, TimerType.Once))));
        // The fetch time is now, well inside the 30 s, so the screen shows these timers without
        // asking the plug.
        state.setTasktime(new Date());
        // An empty list of late periods is set, so there is a list to read rather than none.
        state.setLateTimerTaskPeriods(new ArrayList<PlugTaskPeriod>());
        WifiPlugManager.getInstance().setPlugConfig(state);

        ActivityController<IxtetroWifiPlugTimerTaskActivity> controller = Robolectric.buildActivity(IxtetroWifiPlugTimerTaskActivity.class).setup();
        IxtetroWifiPlugTimerTaskActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list_task);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // Rows follow the order of first appearance: row 0 is id_seq 2 and row 1 is id_seq 5.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IxtetroWifiPlugTimerTaskConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id_seq", 0));
        // The screen is paused so it stops its work before the next test.
        controller.pause();
    }

    // A late (infrared) timer switched off and on again before it is due keeps its time: one due
    // at midnight tonight is not moved to now.
    @Test
    public void aLateTimerSwitchedOnAgainBeforeItIsDueKeepsItsTime() {
        WifiPlug plug = new WifiPlug();
        plug.setToken("plug-token");
        // Tomorrow's date with the time cleared gives midnight tonight in the local time zone.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        PlugTimer late = timer(7, TimerType.Once);
        PlugResponse infrared = new PlugResponse();
        infrared.setId(1202);
        late.setAction(infrared);
        // The timer's time is in seconds, hence milliseconds divided by 1000.
        late.setAt(midnight.getTimeInMillis() / 1000L);
        // The timer starts off, so the click below switches it on.
        late.setEnable(0);
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(plug);
        state.setTimerTaskBeans(new ArrayList<>(Arrays.asList(late)));
        state.setTasktime(new Date());
        state.setLateTimerTaskPeriods(new ArrayList<PlugTaskPeriod>());
        WifiPlugManager.getInstance().setPlugConfig(state);

        ActivityController<IxtetroWifiPlugTimerTaskActivity> controller = Robolectric.buildActivity(IxtetroWifiPlugTimerTaskActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.list_task);
        View row = list.getAdapter().getView(0, null, list);
        ((ToggleButton) row.findViewById(R.id.togglebtn_timer_enable)).performClick();
        assertEquals(1, late.getEnable());
        // The time must equal midnight exactly; moving it to now would make it differ by hours.
        assertEquals(midnight.getTimeInMillis() / 1000L, late.getAt());
        controller.pause();
    }
}

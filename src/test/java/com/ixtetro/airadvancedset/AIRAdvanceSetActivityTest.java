/*
 * Drives the air advanced-set screen for scene "air-2" from adding a state, through starting a
 * run, to the alarm tick that ends it. The interval and count go into the VariableManager
 * singleton before the activity is built, and the scene id travels as the intent extra. The order
 * is fixed: first the add click and then the start click, then one receiver tick delivered by
 * idling the main looper. The test checks both the scheduled alarm and the screen's running and
 * stopped views.
 */
package com.ixtetro.airadvancedset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AIRAdvanceSetActivityTest {

    @Test
    public void startingARunSetsItsAlarmAndTheLastTickTakesItAway() {
        DataBaseManager.getInstance();
        // An interval of 60000 ms is checked again at 43 as the alarm's repeat interval, and a
        // count of 1 means a single round.
        VariableManager.getInstance().setAirIntervalTime("air-2", 60000);
        VariableManager.getInstance().setAirCountNumber("air-2", 1);
        AIRAdvanceSetActivity activity = Robolectric.buildActivity(AIRAdvanceSetActivity.class,
                new Intent().putExtra("intent_params_scene_id", "air-2")).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));

        // One add click puts one state in the scene's list, which is the size 1 asserted at 40.
        activity.onClick(activity.findViewById(R.id.btn_air_add));
        activity.onClick(activity.startButton);

        assertEquals(1, VariableManager.getInstance().getSendsStateList("air-2").size());
        assertEquals(View.VISIBLE, activity.runningView.getVisibility());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        // The alarm's PendingIntent carries the scene id as its data Uri, and the tick below is
        // built with the same Uri so the receiver advances this scene.
        assertEquals("air-2", shadowOf(alarm.operation).getSavedIntent().getData().toString());

        // One round of one state: the first tick is the last.
        new AlarmReceiver().onReceive(activity, new Intent(activity, AlarmReceiver.class).setData(Uri.parse("air-2")));
        // Idling the main looper runs whatever the receiver posted before the alarm and view state
        // are checked.
        ShadowLooper.idleMainLooper();

        // One round times one state is one send, so the first tick is also the last: the alarm is
        // cancelled and the stopped view shows.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(View.VISIBLE, activity.stoppedView.getVisibility());
    }
}

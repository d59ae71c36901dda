/*
 * Checks that ForenoticeAppointmentManager.rescheduleAllAlarms sets alarms again only for stored
 * appointments that are still to come and have a nonzero id. Appointments are written straight
 * through TvForenoticeCacheHelper, so no alarm exists beforehand and the shadow alarm manager then
 * lists exactly what the reschedule set.
 */
package com.elnotra.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.ixtetro.star.model.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForenoticeAppointmentManagerTest {

    @Test
    public void onAnotherStartOnlyStoredProgrammesStillToComeGetTheirAlarmsAgain() {
        long now = System.currentTimeMillis();
        // running began ten minutes ago, so its start has passed; unnumbered starts in an hour but
        // has id 0, and both must be skipped.
        TvForenotice running = programme(61, now - 600000L, now + 600000L);
        TvForenotice coming = programme(62, now + 3600000L, now + 7200000L);
        TvForenotice unnumbered = programme(0, now + 3600000L, now + 7200000L);
        // Saving through the cache helper stores them without setting alarms, so every alarm seen
        // later comes from the reschedule.
        for (TvForenotice fore : Arrays.asList(running, coming, unnumbered)) {
            TvForenoticeCacheHelper.getInstance().saveAppointment(fore);
        }

        ForenoticeAppointmentManager.getInstance().rescheduleAllAlarms();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        // Only coming's start, an hour ahead, is scheduled.
        assertEquals(Arrays.asList(now + 3600000L), times);
        // All three are removed so no stored appointment reaches later tests.
        for (TvForenotice fore : Arrays.asList(running, coming, unnumbered)) {
            ForenoticeAppointmentManager.getInstance().removeAppointment(fore);
        }
    }

    /**
     * Builds a programme named after its id, with the given start and end.
     */
    private static TvForenotice programme(int id, long start, long end) {
        TvForenotice fore = new TvForenotice();
        fore.setId(id);
        fore.setPn("Programme " + id);
        fore.setPt(new Date(start));
        fore.setEt(new Date(end));
        return fore;
    }
}

/*
 * Follows one appointment end to end: ForenoticeAppointmentManager sets an alarm at the
 * programme's start, the alarm's intent fed to AppointAlarmReceiver posts a notification, and a
 * cancel intent sent to the same receiver removes it. Robolectric shadows stand in for the alarm
 * and notification services, so the test reads the scheduled PendingIntent and the posted
 * notification directly. The appointment is removed at the end so it is not left stored for later
 * tests.
 */
package com.elnotra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ixtetro.star.model.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AppointAlarmReceiverTest {

    @Test
    public void anAppointedProgrammesAlarmPostsANoticeThatOpensTheShowAndItsDeleteButtonDropsIt() {
        Application app = RuntimeEnvironment.getApplication();
        TvForenotice film = new TvForenotice();
        film.setId(52);
        film.setPn("Night Film");
        // The programme starts an hour ahead and ends two hours ahead, so it is still to come and
        // gets an alarm.
        film.setPt(new Date(System.currentTimeMillis() + 3600000L));
        film.setEt(new Date(System.currentTimeMillis() + 7200000L));
        ForenoticeAppointmentManager.getInstance().addAppointment(film);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm is set for exactly the programme's start time.
        assertEquals(film.getPt().getTime(), alarm.getTriggerAtMs());
        // The receiver is called directly with the saved intent instead of waiting for the alarm
        // to go off.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AppointAlarmReceiver().onReceive(app, fired);

        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is that constant plus the programme id, so each appointment gets its
        // own notice.
        Notification notice = shadowOf(notices).getNotification(2131296408 + 52);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("com.ixtetro.icontrol.TvShowActivity", open.getComponent().getClassName());
        // The show screen receives the programme as JSON under this extra, and parsing it back
        // must give id 52.
        assertEquals(52, JSON.parseObject(open.getStringExtra("intent_param_tvforenotice_json"), TvForenotice.class).getId());
        assertTrue(open.getBooleanExtra("com.ixtetro.icontrol.intent_param_started_by_appointment", false));

        // The cancel action names the programme only by its id, and the receiver must cancel the
        // notice posted for that id.
        Intent delete = new Intent("intent_aciont_cancel_appoint_notice").putExtra("intent_aciont_params_fore_id", 52);
        new AppointAlarmReceiver().onReceive(app, delete);
        assertNull(shadowOf(notices).getNotification(2131296408 + 52));
        ForenoticeAppointmentManager.getInstance().removeAppointment(film);
    }
}

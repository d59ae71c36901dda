/*
 * Checks the TV guide home-screen widget. Creating the widget must schedule an alarm whose intent
 * asks AppWidgetForTvService to refresh it. Feeding one show into AppWidgetForTv.tvShows and
 * running TvWidgetHandler must then draw the show's name, its channel name from the database and a
 * day label with the time range. The channel is saved before the widget is drawn, because the
 * drawn channel name comes from that record.
 */
package com.elnotra.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetForTvTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    private static TvForenotice show(Calendar start) {
        TvForenotice show = new TvForenotice();
        show.setChannel_id(9101);
        show.setPn("News at Eight");
        show.setTvshow(new ForenoticeRecord());
        show.setPt(start.getTime());
        show.setEt(new java.util.Date(start.getTimeInMillis() + 30 * 60000L));
        return show;
    }

    @Test
    public void theTvGuideWidgetIsRefreshedByAlarmAndShowsAComingShowWithItsChannelAndDay() {
        DataBaseManager.init(app);
        Channel channel = new Channel();
        channel.setId(9101);
        channel.setName("Arte");
        channel.setEn_name("Arte");
        channel.setEnable(true);
        // The channel's id, 9101, matches the channel_id that show() sets, which is how the widget
        // finds the channel name.
        DataBaseManager.getInstance().saveRecord(channel);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int id = widgets.createWidget(AppWidgetForTv.class, R.layout.widget_tv_preview);

        // The next scheduled alarm's PendingIntent holds the refresh intent. It must target
        // AppWidgetForTvService and carry update_tv_widget = true.
        Intent refresh = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AppWidgetForTvService.class.getName(), refresh.getComponent().getClassName());
        assertTrue(refresh.getBooleanExtra("update_tv_widget", false));

        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 20);
        start.set(Calendar.MINUTE, 0);
        // Tomorrow at 20:00. Shows last 30 minutes (30 × 60000 ms), so the range is "20:00-20:30"
        // and the label is "tomorrow".
        start.add(Calendar.DAY_OF_MONTH, 1);
        AppWidgetForTv.tvShows = new ArrayList<>(Arrays.asList(show(start)));
        // The handler reads the static tvShows list, so the list is replaced before an empty
        // Message triggers the redraw.
        new TvWidgetHandler(app).handleMessage(new Message());
        View shown = widgets.getViewFor(id);
        assertEquals("News at Eight", text(shown, R.id.txtview_tvshow_name));
        assertEquals("Arte", text(shown, R.id.txtview_tvshow_channel));
        assertEquals(app.getString(R.string.txt_forenote_date_tomorrow) + " 20:00-20:30", text(shown, R.id.txtview_tvshow_time));

        // A show a month ahead on the same day of the month is not today's.
        start.add(Calendar.DAY_OF_MONTH, -1);
        start.add(Calendar.MONTH, 1);
        AppWidgetForTv.tvShows = new ArrayList<>(Arrays.asList(show(start)));
        new TvWidgetHandler(app).handleMessage(new Message());
        // The label is empty for that date, leaving only " 20:00-20:30".
        assertEquals(" 20:00-20:30", text(widgets.getViewFor(id), R.id.txtview_tvshow_time));
        // Deletes the channel record so that later tests do not find it in the database.
        DataBaseManager.getInstance().deleteRecord(channel);
    }
}

/*
 * Runs one end-to-end path through the TV guide. It picks channels by number for a set-top box
 * remote, then shows a channel's programmes for tomorrow, including after the screen is recreated.
 * It then opens a programme's page and sets a reminder, and expects the reminder's alarm to lead
 * to one notification. A room with one remote is seeded into RemoteStateManager, and the
 * application's saved scene and room ids point at it. Each screen is then driven in turn, with
 * data passed on through the database and intents. The helper until polls the main looper for a
 * condition, and pick fills and confirms the channel-number dialog.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.TvForenotice;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The TV guide from the server stand-in: channels picked, their programmes, a reminder. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class TvGuideJobTest {

    @Test
    public void pickedChannelsShowTheirProgrammesAndAReminderShowsItsNotification() throws Exception {
        standin.Standins.start();
        Context app = RuntimeEnvironment.getApplication();
        Room room = new Room();
        room.setNo(1);
        room.setName("Living room");
        Remote box = new Remote();
        box.setId("stb-1");
        box.setName("Set-top box");
        box.setType(3);
        room.setRemotes(new ArrayList<>(Arrays.asList(box)));
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Arrays.asList(room)));
        // Marks scene 1 as displayed and links room 1 to remote stb-1. The picker is then expected
        // to store channel numbers in the room config of stb-1.
        IControlApplication.getInstance().saveDisplayedSceneId(1);
        IControlApplication.getInstance().saveRoomId(1, "stb-1");

        // Channels are picked by number; a blank number is refused.
        EpgNewChannelActivity picker = Robolectric.buildActivity(EpgNewChannelActivity.class).setup().get();
        // Waits for the adding adapter, which exists only once the channel list has arrived.
        until(() -> picker.addingAdapter != null);
        ListView all = picker.findViewById(R.id.lstview_channel_adding);
        // An empty number is refused with a toast. That dialog is dismissed by hand before the
        // next pick.
        pick(all, "News One", "");
        assertEquals(app.getString(R.string.dialog_feature_add_favorite_channel_chNum_empty_notice), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        pick(all, "News One", "1");
        pick(all, "Movie Channel", "8");
        // Numbers are expected in pick order, 1 then 8.
        List<ChannelNum> nums = DataBaseManager.getInstance().getRoomConfig("stb-1").getChannelNums();
        assertEquals(Arrays.asList(1, 8), Arrays.asList(nums.get(0).getNum(), nums.get(1).getNum()));
        List<String> enabled = new ArrayList<>();
        for (Channel channel : DataBaseManager.getInstance().loadChannels()) {
            enabled.add(channel.getName());
        }
        // The enabled channels are expected as Movie Channel then News One, not in the order
        // picked, so index 1 below is News One.
        assertEquals(Arrays.asList("Movie Channel", "News One"), enabled);

        // A channel's programmes for tomorrow.
        Channel news = DataBaseManager.getInstance().loadChannels().get(1);
        TvForenoticeForChannelListActivity list = Robolectric.buildActivity(TvForenoticeForChannelListActivity.class,
                new Intent().putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(news))).setup().get();
        assertEquals("News One", ((TextView) list.findViewById(R.id.txtview_title)).getText().toString());
        list.findViewById(R.id.tomorrow).performClick();
        // A one-element array lets the lambda pass the ListView it finds back out, since a lambda
        // may only capture effectively final locals.
        final ListView programmes[] = new ListView[1];
        until(() -> {
            // Fragment index 1 is the tomorrow page. Until its view exists this throws
            // NullPointerException or IndexOutOfBoundsException, which until treats as not yet.
            ListView shown = list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list_tv_forenotice);
            programmes[0] = shown;
            // the day's six programmes, laid out on the screen
            return shown.getAdapter() != null && shown.getAdapter().getCount() == 6 && shown.getHeight() > 0;
        });
        // Position 1 of tomorrow's list is expected to be Morning News.
        TvForenotice morning = (TvForenotice) programmes[0].getItemAtPosition(1);
        assertEquals("Morning News", morning.getPn());
        // the screen made again (a turn of the phone): its tomorrow tab still shows tomorrow's
        TvForenoticeForChannelListActivity turned = Robolectric.buildActivity(TvForenoticeForChannelListActivity.class, list.getIntent()).setup().recreate().get();
        until(() -> {
            ListView shown = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":1").getView().findViewById(R.id.list_tv_forenotice);
            return shown.getAdapter().getCount() == 6 && morning.getPt().equals(((TvForenotice) shown.getItemAtPosition(1)).getPt());
        });

        // Its page, and a reminder that fires.
        programmes[0].performItemClick(null, 1, 1);
        Intent show = shadowOf(list).getNextStartedActivity();
        TvShowActivity page = Robolectric.buildActivity(TvShowActivity.class, show).setup().get();
        assertEquals("Morning News", ((TextView) page.findViewById(R.id.txtview_title)).getText().toString());
        TextView about = page.findViewById(R.id.txtview_tvshow_content);
        assertEquals("News, weather and traffic.", about.getText().toString());
        // A height above zero shows the description was laid out, not only set.
        assertTrue(about.getHeight() > 0);
        page.findViewById(R.id.imgbtn_tvshow_apoint).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The reminder is expected to fire exactly at the programme's start time, getPt in
        // milliseconds.
        assertEquals(morning.getPt().getTime(), alarm.getTriggerAtMs());
        // Sending the alarm's PendingIntent delivers it as the alarm would, and idling lets it
        // run, after which one notification must exist.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * Clicks the first row whose item is a Channel with exactly this name, skipping items of other
     * types. It then types the number into the latest dialog's edit box, confirms, and idles the
     * main looper.
     */
    private static void pick(ListView all, String name, String number) {
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            Object item = all.getAdapter().getItem(i);
            if (item instanceof Channel && ((Channel) item).getName().equals(name)) {
                all.performItemClick(null, i, i);
                break;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittxt_channel_edit)).setText(number);
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on until the condition holds (the server answers on other threads). */
    static void until(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms looper time plus a 50 ms sleep, about 10 s of real waiting.
        // A NullPointerException or IndexOutOfBoundsException from the condition counts as not
        // yet.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException | IndexOutOfBoundsException notYet) {
            }
            Thread.sleep(50);
        }
        // The last check runs outside the try, so a false result fails with "timed out" and an
        // exception fails the test directly.
        assertTrue("timed out", condition.call());
    }
}

/*
 * Tests the super remote's timer-task list and edit screens under Robolectric by seeding the task
 * cache with saveTaskList and then building the activities that read it. The @Before installs a
 * client user and a current device, and the @After clears them, so every test starts from the same
 * singletons. The helper mute builds the seeded task and edit drives the edit screen to change it.
 * The helper list builds the list screen, row lays out its RecyclerView so the first row exists,
 * and assertPanel checks that exactly one of four panels shows.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnotra.dev.DeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.command.model.InfraredCode;
import com.ixtetro.command.model.TimerCycle;
import com.ixtetro.command.model.InfraredTimerTask;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

/** The super remote's timer tasks kept on the phone: their list, switched on, and one made weekly. */
@RunWith(RobolectricTestRunner.class)
public class SuperRemoteTimerTaskActivityTest {

    /** The tasks' cache key: the user's chat account and the device's group. */
    static final String KEY = "im-7g-1";

    /**
     * Both screens look up the current user and device when they read the cache, so this runs
     * before every test; keep these ids in step with KEY.
     */
    @Before
    public void aFamilysDevice() {
        FamilyManager.getInstance().setClientUser(new ChatUser(7, 70, "im-7", "Li Lei", "", ""));
        ClientGroup device = new ClientGroup();
        device.setGroupId("g-1");
        device.setOwner("im-8");
        DeviceManager.getInstance().setCurrentDevice(device);
    }

    /**
     * Singletons keep their state between tests in one sandbox, so the user and device go back to
     * null here.
     */
    @After
    public void forgetTheFamily() {
        FamilyManager.getInstance().setClientUser(null);
        DeviceManager.getInstance().setCurrentDevice(null);
    }

    /**
     * Each call to list() builds a new activity, so the second build reads the cache as rewritten
     * with one task.
     */
    @Test
    public void theTasksKeptAreListedOrTheAddPromptWhenThereAreNone() {
        CameraPictureStore.saveTaskList(KEY, new ArrayList<InfraredTimerTask>());
        assertPanel(list(), R.id.rlayout_add_task);
        CameraPictureStore.saveTaskList(KEY, Collections.singletonList(mute()));
        assertPanel(list(), R.id.list_task);
    }

    /**
     * The task starts disabled, so tapping the toggle re-enables it, and the test then reads the
     * time the screen holds afterwards.
     */
    @Test
    public void aOneTimeTaskSwitchedBackOnKeepsItsTimeOfDay() {
        InfraredTimerTask off = edit(22, 35);
        off.setEnable(0);
        CameraPictureStore.saveTaskList(KEY, Collections.singletonList(off));
        SuperRemoteTimerTaskActivity list = list();
        row(list).findViewById(R.id.togglebtn_enable).performClick();
        Calendar on = Calendar.getInstance();
        // getAt is in seconds; multiplying by 1000L makes the product a long, whatever integer
        // type getAt returns, before it becomes milliseconds for the Calendar in the default time
        // zone.
        on.setTimeInMillis(list.taskList.get(0).getAt() * 1000L);
        assertEquals(22, on.get(Calendar.HOUR_OF_DAY));
        assertEquals(35, on.get(Calendar.MINUTE));
    }

    /**
     * The repeat views tapped after the time are expected to show in the row as the cycle text
     * "Mon Wed" beside the time 06:10.
     */
    @Test
    public void aTaskMadeWeeklyShowsItsDaysAndTime() {
        CameraPictureStore.saveTaskList(KEY, Collections.singletonList(edit(6, 10, R.id.txt_week, R.id.txt_week_2, R.id.txt_week_4)));
        View row = row(list());
        assertEquals("Mon Wed", ((TextView) row.findViewById(R.id.txtCycle)).getText().toString());
        assertEquals("06:10", ((TextView) row.findViewById(R.id.txtTimeOn)).getText().toString());
    }

    /** The kept task changed on its screen to the time and repeat views tapped, saved: the task as sent (no device answers here). */
    static InfraredTimerTask edit(int hour, int minute, int... views) {
        // Seeds a task under id "t-1" so the edit screen, opened with that id as
        // intent_param_taskid, has a task to load.
        CameraPictureStore.saveTaskList(KEY, Collections.singletonList(mute()));
        SuperRemoteAddTimerTaskActivity edit = Robolectric.buildActivity(SuperRemoteAddTimerTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuperRemoteAddTimerTaskActivity.class).putExtra("intent_param_taskid", "t-1")).setup().get();
        // the taps, as ButterKnife hands them to the screen's handler: its debouncer is one static
        // flag that an earlier test's tap leaves off when the test ends before its re-enabling post runs
        edit.onClick(edit.findViewById(R.id.rlayout_time));
        // Tapping the time row opens a TimePickerDialog, and it is the latest dialog shown.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        // The positive button hands the picked hour and minute to the screen; updateTime alone
        // only moves the picker.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int view : views) {
            edit.onClick(edit.findViewById(view));
        }
        // Saving last means the time and the repeat taps are already on the task; the caller
        // stores the returned task itself with saveTaskList.
        edit.onClick(edit.findViewById(R.id.btn_save));
        return edit.task;
    }

    /** "Mute" once, at 21:45 on a day gone by (in seconds). */
    static InfraredTimerTask mute() {
        // Dividing by 1000 turns the calendar's milliseconds into the seconds the task holds;
        // month 0 is January in GregorianCalendar.
        InfraredTimerTask task = new InfraredTimerTask("t-1", 1, new GregorianCalendar(2020, 0, 6, 21, 45).getTimeInMillis() / 1000,
                Collections.singletonList(new InfraredCode(new byte[]{1, 2}, "Mute", false)));
        task.setTimerType(TimerCycle.Once);
        return task;
    }

    /**
     * setup() runs create, start and resume, so the cache has been read by the time the activity
     * is returned.
     */
    static SuperRemoteTimerTaskActivity list() {
        return Robolectric.buildActivity(SuperRemoteTimerTaskActivity.class).setup().get();
    }

    /**
     * Robolectric does not lay views out by itself. measure(0, 0) passes UNSPECIFIED specs, and
     * layout gives the list 480 by 800 pixels so its layout manager creates child views. Without
     * this, getChildAt(0) would be null.
     */
    static View row(SuperRemoteTimerTaskActivity list) {
        RecyclerView tasks = list.findViewById(R.id.list_task);
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 800);
        return tasks.getChildAt(0);
    }

    /**
     * Every panel but the one named must be GONE, so a screen that leaves the loading or error
     * panel visible alongside the right one fails.
     */
    static void assertPanel(SuperRemoteTimerTaskActivity list, int shown) {
        for (int panel : new int[]{R.id.list_task, R.id.rlayout_add_task, R.id.rlayout_loading, R.id.rlayout_error_loading}) {
            assertEquals(panel == shown ? View.VISIBLE : View.GONE, list.findViewById(panel).getVisibility());
        }
    }
}

/*
 * Checks the timer-trigger editor through Robolectric: a SceneCondition goes in as a fastjson
 * string under the "condition" extra, and the activity shows and edits it. Pressing the activity's
 * right button posts the result on the default EventBus as event 32110. AddScreen is registered in
 * open() before the activity is built and is unregistered after each test. Each test therefore
 * sees only the trigger its own activity posted, and a refused save leaves the field null.
 */
package com.ixtetro.smartscene.timer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.SceneCondition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SmartSceneTimerConditionActivityTest {

    // stands for the add-scene screen, which takes the trigger from event 32110
    public static class AddScreen {
        /**
         * Holds the last posted condition; it stays null until an event 32110 arrives, and events
         * with other ids are ignored.
         */
        public SceneCondition trigger;

        public void onEventMainThread(Event event) {
            if (event.getId() == 32110) {
                trigger = (SceneCondition) event.getObject();
            }
        }
    }

    private final AddScreen addScreen = new AddScreen();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(addScreen);
    }

    private SmartSceneTimerConditionActivity open(SceneCondition condition) {
        EventBus.getDefault().register(addScreen);
        Intent intent = new Intent().putExtra("condition", JSON.toJSONString(condition));
        return Robolectric.buildActivity(SmartSceneTimerConditionActivity.class, intent).setup().get();
    }

    // A timer trigger opens with its time and days (bit i is day i) and goes back with the new ones.
    @Test
    public void aTimerTriggerIsEditedAndHandedBack() {
        SceneCondition timer = new SceneCondition();
        timer.setType(1);
        Calendar nineOFive = Calendar.getInstance();
        nineOFive.set(Calendar.HOUR_OF_DAY, 9);
        nineOFive.set(Calendar.MINUTE, 5);
        timer.setAlarm_time(nineOFive.getTime());
        // Day 5 is 1 + 4, bits 0 and 2, which the weekday view shows as the first and third days
        // checked.
        timer.setDay(5);
        SmartSceneTimerConditionActivity activity = open(timer);
        assertEquals("9:05", activity.textTime.getText().toString());
        assertArrayEquals(new boolean[]{true, false, true, false, false, false, false}, activity.weekday.getCheckedDays());

        activity.presenter.setAlarmTime("7", "30");
        activity.weekday.setCheckedDays(new boolean[]{false, true, false, false, false, false, true});
        activity.onClick(activity.rlayoutRightBtn);

        Calendar at = Calendar.getInstance();
        at.setTime(addScreen.trigger.getAlarm_time());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The checked days at indexes 1 and 6 give bits 2 and 64, so the stored mask is 66.
        assertEquals(2 + 64, addScreen.trigger.getDay());
    }

    // Without a start time nothing goes back.
    @Test
    public void aTimerWithoutATimeIsRefused() {
        SceneCondition timer = new SceneCondition();
        timer.setType(1);
        SmartSceneTimerConditionActivity activity = open(timer);
        // A type 1 condition with no alarm time set: the save is stopped with the no-start toast.
        activity.onClick(activity.rlayoutRightBtn);
        assertEquals(activity.getString(R.string.eda_rf_setting_security_set_no_start), ShadowToast.getTextOfLatestToast());
        assertNull(addScreen.trigger);
    }
}

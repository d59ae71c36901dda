/*
 * Holds the scene condition being edited and turns view input into it: loadCondition parses or
 * creates it, setAlarmTime and setWeekDays fill it in, and save validates and posts it.
 * loadCondition must run first, since every other method reads condition.
 */
package com.ixtetro.smartscene.timer;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.SceneCondition;

import java.util.Calendar;

/**
 * condition is set by loadCondition from the intent's "condition" extra; without it, a new timer
 * condition is used.
 */
public class ConditionPresenterImpl implements ConditionPresenter {
    ConditionView view;
    SceneCondition condition;
    /**
     * Weekday bit mask from setWeekDays; 0 means no day was selected, and then save leaves the
     * condition's existing day untouched.
     */
    int day = 0;

    public ConditionPresenterImpl(ConditionView conditionView) {
        this.view = conditionView;
    }

    @Override
    public void save() {
        // An alarm time is required; without one nothing is posted and the view shows an error.
        if (condition.getAlarm_time() == null) {
            view.showNoStartError();
        } else {
            if (day != 0) {
                condition.setDay(day);
            }
            // Posts the condition with event code 32110, then finishes the activities registered
            // on the application's stack.
            new Event(32110, condition).send();
            IControlApplication.getOrCreateInstance().finishStackActivities();
        }
    }

    @Override
    public void setAlarmTime(String hours, String minutes) {
        Calendar calendar = Calendar.getInstance();
        // Integer.valueOf throws NumberFormatException on non-numeric text; today's date is kept
        // and only hour, minute and second are replaced.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hours));
        calendar.set(Calendar.MINUTE, Integer.valueOf(minutes));
        calendar.set(Calendar.SECOND, 0);
        condition.setAlarm_time(calendar.getTime());
        view.showTime(hours, minutes);
    }

    // Builds a bit mask, one bit per selected weekday
    @Override
    public void setWeekDays(boolean[] days) {
        day = 0;
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                // Day i sets bit i: {true, false, true} gives 1 + 4 = 5.
                day += (1 << i);
            }
        }
    }

    @Override
    public void loadCondition(Intent intent) {
        String conditionSt = intent.getStringExtra("condition");
        String title;
        if (conditionSt != null) {
            condition = JSON.parseObject(conditionSt, SceneCondition.class);
            title = condition.getRf_device_name();
            view.showCondition(condition);
        } else {
            condition = new SceneCondition();
            // A new condition gets type 1 and the auto-scene string as its name, which also
            // becomes the title.
            condition.setType(1);
            title = IControlApplication.getOrCreateInstance().getString(R.string.scene_mode_auto);
            condition.setRf_device_name(title);
        }
        view.showTitle(title);
    }
}

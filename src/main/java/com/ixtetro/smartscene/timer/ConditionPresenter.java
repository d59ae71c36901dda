/*
 * Screen actions: load a condition from an intent, set its time and weekdays, then save it.
 */
package com.ixtetro.smartscene.timer;

import android.content.Intent;

interface ConditionPresenter {
    void save();

    void setAlarmTime(String hours, String minutes);

    void setWeekDays(boolean[] days);

    void loadCondition(Intent intent);
}

/*
 * Declares the calls a detector condition screen makes on its presenter: loading a condition from
 * an Intent, choosing device, weekdays and times, and submitting.
 */
package com.ixtetro.smartscene.detector;

import android.content.Intent;

import com.ixtetro.smartscene.model.RfAlarmDevice;

interface DetectorConditionPresenter {

    public void submitCondition();

    public void setWeekDays(boolean days[]);

    public void setSelectedDevice(RfAlarmDevice device);

    public void setTime(String hour, String minute, boolean startTime);

    public void setTimeEnabled(boolean enable);

    public void loadCondition(Intent intent);
}

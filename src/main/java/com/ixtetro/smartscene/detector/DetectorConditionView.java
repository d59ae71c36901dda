/*
 * Declares what a presenter can ask a detector condition screen to show: the loaded condition, a
 * start or end time, an error text, the device list and name, and whether time entry is on.
 */
package com.ixtetro.smartscene.detector;

import com.ixtetro.smartscene.model.RfAlarmDevice;
import com.ixtetro.smartscene.model.SceneCondition;

import java.util.List;

interface DetectorConditionView {

    public void showCondition(SceneCondition condition);

    public void showTime(String time, boolean startTime);

    public void showError(String error);

    public void setTimeEnabled(boolean enable);

    public void showDevices(List<RfAlarmDevice> devices);

    public void showDeviceName(String deviceName);
}

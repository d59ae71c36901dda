/*
 * A single method receives the result code first, then the list of alarms.
 */
package com.ixtetro.callback;

import com.ixtetro.icontrol.entity.AlarmMessage;

import java.util.List;

/**
 * The parameter is named alarms and holds AlarmMessage entries.
 */
public interface AlarmsCallback {
    void onAlarms(int resultCode, List<AlarmMessage> alarms);
}

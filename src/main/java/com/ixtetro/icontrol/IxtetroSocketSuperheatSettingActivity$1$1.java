/*
 * Runnable posted to the activity's handler for each heartbeat batch; it picks the plug's
 * temperature record out of the batch and shows it as the current reading.
 */
package com.ixtetro.icontrol;

import com.elnotra.view.DeviceListAdapter;
import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.plug.bean.PlugSensorRecord;

import java.util.List;

class IxtetroSocketSuperheatSettingActivity$1$1 implements Runnable
    {
        final IxtetroSocketSuperheatSettingActivity$1 outerListener;
        final List<PlugRecord> statusList;

        IxtetroSocketSuperheatSettingActivity$1$1(IxtetroSocketSuperheatSettingActivity$1 outerListener, List<PlugRecord> statusList)
        {
            this.outerListener = outerListener;
            this.statusList = statusList;
        }

        public void run()
        {
            //插座心跳数据分发，当收到插座发送的最新记录之后进行数据更新
            final PlugSensorRecord record = DeviceListAdapter.findTemperatureRecord(outerListener.activity.wifiPlug, this.statusList);
            // A batch that has no temperature record leaves the shown reading unchanged.
            if (record != null) {
                // The raw value is read as tenths of a degree: a value of 523 gives 52.3, so the
                // text shows 52.3℃.
                final double temp = record.getValue() / 10.0;
                outerListener.activity.tempText.setText(temp + "℃");
            }
        }
    }
